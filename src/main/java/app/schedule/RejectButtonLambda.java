/*
 * Provides a Function3 singleton that passes "驳回" to W0_2.b, together with a value read from S_2
 * via the composer. ApprovalComposables exposes it as rejectButton under key 739840124.
 */
package app.schedule;

import K.S_2;
import K.W0_2;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class RejectButtonLambda implements Function3 {

    public static final RejectButtonLambda INSTANCE = new RejectButtonLambda();

    public final void content(RowScope rowScope, Composer composer, int intValue) {
        // Skips only when the 17-masked flags equal 16 and the composer can skip.
        if ((intValue & 17) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(739840124, intValue, -1, "com.example.work.ui.company.admin.ComposableSingletons$ApprovalScreensKt.lambda-1.<anonymous> (ApprovalScreens.kt:132)");
            }
            // The third argument, S_2.a.a(composer, S_2.b).o(), replaces the 0L that
            // PassButtonLambda uses, and the mask drops from 131070 to 131066, a difference of 4.
            W0_2.b("驳回", null, S_2.a.a(composer, S_2.b).o(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131066);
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
