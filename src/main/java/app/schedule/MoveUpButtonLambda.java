/*
 * Supplies a Function3 singleton that passes "↑" to W0_2.b. ApprovalComposables exposes it as
 * moveUpButton under key -1599898701, the same key this body gives traceEventStart.
 */
package app.schedule;

import K.W0_2;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class MoveUpButtonLambda implements Function3 {

    public static final MoveUpButtonLambda INSTANCE = new MoveUpButtonLambda();

    public final void content(RowScope rowScope, Composer composer, int intValue) {
        // Runs unless the 17-masked flags are 16 and the composer reports it can skip.
        if ((intValue & 17) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1599898701, intValue, -1, "com.example.work.ui.company.admin.ComposableSingletons$ApprovalScreensKt.lambda-13.<anonymous> (ApprovalScreens.kt:399)");
            }
            W0_2.b("↑", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
    }

    @Override
    public Object invoke(Object rowScope, Object composer, Object changed) {
        // Any argument of the wrong type makes the cast throw ClassCastException before content
        // runs.
        content((RowScope) rowScope, (Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }
}
