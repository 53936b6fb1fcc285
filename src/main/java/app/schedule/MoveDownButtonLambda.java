/*
 * Holds a Function3 singleton whose body passes "↓" to W0_2.b. ApprovalComposables wraps it as
 * moveDownButton under key -424259094, which also tags the trace event.
 */
package app.schedule;

import K.W0_2;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class MoveDownButtonLambda implements Function3 {

    public static final MoveDownButtonLambda INSTANCE = new MoveDownButtonLambda();

    public final void content(RowScope rowScope, Composer composer, int intValue) {
        // Skipping needs both the masked flags to equal 16 and composer.getSkipping() to be true;
        // flags 0 run the body even when skipping is allowed.
        if ((intValue & 17) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-424259094, intValue, -1, "com.example.work.ui.company.admin.ComposableSingletons$ApprovalScreensKt.lambda-14.<anonymous> (ApprovalScreens.kt:400)");
            }
            W0_2.b("↓", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
    }

    @Override
    public Object invoke(Object rowScope, Object composer, Object changed) {
        // Returns Unit.INSTANCE after content, so the call fits Function3's Object return type.
        content((RowScope) rowScope, (Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }
}
