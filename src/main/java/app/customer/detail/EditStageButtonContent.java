/*
 * Defines a stateless composable body for a RowScope slot, cached in
 * ButtonSingletons.editStageButton under key -402648345. drawContent returns early when Compose
 * allows skipping. Otherwise it passes a fixed string and a 12 sp size to K.W0_2.b, matching
 * ConfirmButtonContent's size and flag values.
 */
package app.customer.detail;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.unit.TextUnitKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

public final class EditStageButtonContent implements Function3 {
    public static final EditStageButtonContent INSTANCE = new EditStageButtonContent();

    public final void drawContent(RowScope TextButton, Composer composer, int restartGroup) {
        Intrinsics.checkNotNullParameter(TextButton, "$this$TextButton");
        // Both conditions are needed: the flags must give 16 after masking with 17, and the
        // composer must be skipping. For example, 48 & 17 = 16 qualifies.
        if ((restartGroup & 17) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-402648345, restartGroup, -1, "com.garmevex.work.industry.customer.ComposableSingletons$ZhiyanCustomerLifecycleKt.lambda-2.<anonymous> (ZhiyanCustomerLifecycle.kt:252)");
        }
        K.W0_2.b("\u4fee\u6b63\u9636\u6bb5", null, 0L, TextUnitKt.getSp(12), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3078, 0, 131062);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    @Override
    public Object invoke(Object $this$TextButton, Object $composer, Object $changed) {
        // Adapts the untyped Function3 call; Unit.INSTANCE stands for no result.
        drawContent((RowScope) $this$TextButton, (Composer) $composer, ((Number) $changed).intValue());
        return Unit.INSTANCE;
    }
}
