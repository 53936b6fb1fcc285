/*
 * Holds a Function3 singleton whose body is identical to MoveUpButtonLambda's apart from key
 * -1075046527. ApprovalComposables uses that key to register it as moveUpItemButton.
 */
package app.schedule;

import K.W0_2;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class MoveUpItemButtonLambda implements Function3 {

    public static final MoveUpItemButtonLambda INSTANCE = new MoveUpItemButtonLambda();

    public final void content(RowScope rowScope, Composer composer, int intValue) {
        // A masked value of 16 plus a skipping composer skips; for example flags 16 skip and flags
        // 1 run.
        if ((intValue & 17) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                // traceEventStart and traceEventEnd are each called only while isTraceInProgress()
                // is true at that moment.
                ComposerKt.traceEventStart(-1075046527, intValue, -1, "com.example.work.ui.company.admin.ComposableSingletons$ApprovalScreensKt.lambda-18.<anonymous> (ApprovalScreens.kt:413)");
            }
            W0_2.b("↑", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
    }

    @Override
    public Object invoke(Object rowScope, Object composer, Object changed) {
        content((RowScope) rowScope, (Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }
}
