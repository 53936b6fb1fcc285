/*
 * Provides one stateless Function3 singleton whose body passes "+ 添加审批节点" to W0_2.b.
 * ApprovalComposables wraps INSTANCE as addApprovalNodeButton under key 1525942675, the same key
 * this body gives its trace event.
 */
package app.schedule;

import K.W0_2;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class AddApprovalNodeButtonLambda implements Function3 {

    public static final AddApprovalNodeButtonLambda INSTANCE = new AddApprovalNodeButtonLambda();

    public final void content(RowScope rowScope, Composer composer, int intValue) {
        // The body is skipped only when the flags masked with 17 equal 16 and the composer reports
        // it can skip; for example flags 16 may skip, while 0, 1 or 17 always run it.
        if ((intValue & 17) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1525942675, intValue, -1, "com.example.work.ui.company.admin.ComposableSingletons$ApprovalScreensKt.lambda-21.<anonymous> (ApprovalScreens.kt:434)");
            }
            W0_2.b("+ 添加审批节点", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
    }

    @Override
    public Object invoke(Object rowScope, Object composer, Object changed) {
        // The casts throw ClassCastException when the arguments are not a RowScope, a Composer and
        // a Number.
        content((RowScope) rowScope, (Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }
}
