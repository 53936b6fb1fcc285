/*
 * Holds a stateless composable body for a RowScope slot, wrapped by ButtonSingletons.confirmButton
 * under key -916672675. After the skip check, and inside optional trace events, it passes a fixed
 * string and a 12 sp size to K.W0_2.b, the same size EditStageButtonContent uses.
 */
package app.customer.detail;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.unit.TextUnitKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

public final class ConfirmButtonContent implements Function3 {
    public static final ConfirmButtonContent INSTANCE = new ConfirmButtonContent();

    public final void drawContent(RowScope Button, Composer composer, int restartGroup) {
        Intrinsics.checkNotNullParameter(Button, "$this$Button");
        // Example: restartGroup 0 gives 0 & 17 = 0, not 16, so drawing proceeds regardless of
        // getSkipping().
        if ((restartGroup & 17) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-916672675, restartGroup, -1, "com.garmevex.work.industry.customer.ComposableSingletons$ZhiyanCustomerLifecycleKt.lambda-1.<anonymous> (ZhiyanCustomerLifecycle.kt:197)");
        }
        // TextUnitKt.getSp(12) builds the 12 sp TextUnit passed as the fourth argument.
        K.W0_2.b("\u786e\u8ba4\u5b8c\u6210", null, 0L, TextUnitKt.getSp(12), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3078, 0, 131062);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    @Override
    public Object invoke(Object $this$Button, Object $composer, Object $changed) {
        drawContent((RowScope) $this$Button, (Composer) $composer, ((Number) $changed).intValue());
        return Unit.INSTANCE;
    }
}
