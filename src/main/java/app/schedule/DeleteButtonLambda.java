/*
 * Supplies a Function3 singleton that passes "删" to W0_2.b, along with a value read from S_2
 * through the composer. ApprovalComposables exposes it as deleteButton under key 1375535083.
 */
package app.schedule;

import K.S_2;
import K.W0_2;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class DeleteButtonLambda implements Function3 {

    public static final DeleteButtonLambda INSTANCE = new DeleteButtonLambda();

    public final void content(RowScope rowScope, Composer composer, int intValue) {
        // The body is skipped only when the flags masked with 17 equal 16 and the composer can
        // skip.
        if ((intValue & 17) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1375535083, intValue, -1, "com.example.work.ui.company.admin.ComposableSingletons$ApprovalScreensKt.lambda-15.<anonymous> (ApprovalScreens.kt:401)");
            }
            // Unlike the plain-text lambdas, the third argument is S_2.a.a(composer, S_2.b).o()
            // rather than 0L, and the last mask, 131066, is 131070 with its 4 bit cleared; these
            // are the only differences.
            W0_2.b("删", null, S_2.a.a(composer, S_2.b).o(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131066);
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
