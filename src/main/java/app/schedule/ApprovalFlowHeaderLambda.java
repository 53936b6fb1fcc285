/*
 * Supplies a Function3 for lazy-list items whose body passes the heading "审批流程" and flag 6 to
 * AdminKitKt.SectionTitle. ApprovalComposables exposes it as approvalFlowHeader under key
 * -1334610031.
 */
package app.schedule;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class ApprovalFlowHeaderLambda implements Function3 {

    public static final ApprovalFlowHeaderLambda INSTANCE = new ApprovalFlowHeaderLambda();

    public final void content(LazyItemScope itemScope, Composer composer, int intValue) {
        // Runs the body unless the flags masked with 17 equal 16 while the composer is skipping;
        // with flags 16 and skipping on, SectionTitle is not called.
        if ((intValue & 17) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1334610031, intValue, -1, "com.example.work.ui.company.admin.ComposableSingletons$ApprovalScreensKt.lambda-17.<anonymous> (ApprovalScreens.kt:408)");
            }
            AdminKitKt.SectionTitle("审批流程", composer, 6);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
    }

    @Override
    public Object invoke(Object itemScope, Object composer, Object changed) {
        // An argument that is not a LazyItemScope throws ClassCastException here.
        content((LazyItemScope) itemScope, (Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }
}
