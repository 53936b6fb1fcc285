/*
 * Defines a stateless composable body for a RowScope slot, held by
 * CustomerListSingletons.applyButton under key 1058928740. After the usual skip check, and inside
 * optional trace events, it passes only a fixed string to K.W0_2.b, with 0L where the sized
 * variants pass TextUnitKt.getSp.
 */
package app.customer.detail;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

public final class ApplyButtonContent implements Function3 {
    public static final ApplyButtonContent INSTANCE = new ApplyButtonContent();

    public final void drawContent(RowScope TextButton, Composer composer, int restartGroup) {
        // Rejects a null receiver with an exception before any composer work.
        Intrinsics.checkNotNullParameter(TextButton, "$this$TextButton");
        // With restartGroup 16 the check is 16 & 17 = 16; drawing is skipped only if the composer
        // is also skipping.
        if ((restartGroup & 17) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1058928740, restartGroup, -1, "com.garmevex.work.industry.customer.ComposableSingletons$ZhiyanCustomerListKt.lambda-2.<anonymous> (ZhiyanCustomerList.kt:403)");
        }
        K.W0_2.b("\u5e94\u7528", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    @Override
    public Object invoke(Object $this$TextButton, Object $composer, Object $changed) {
        drawContent((RowScope) $this$TextButton, (Composer) $composer, ((Number) $changed).intValue());
        return Unit.INSTANCE;
    }
}
