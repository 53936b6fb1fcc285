/*
 * Composable body for a lazy list item that passes an empty-list notice to
 * CustomerDetailKt.showNotice: no follow-up records yet, tap 「新建跟进」 at the top right to start
 * recording. Wrapped by CustomerDetailLambdas.noFollowUpRecordTextLambda under key -1496097796.
 */
package app.customer.detail;

import androidx.compose.runtime.Composer;
import N.ComposerKt;
import S2.Function3;
import E2.Unit;
import T2.Intrinsics;
import androidx.compose.foundation.lazy.LazyItemScope;

public final class NoFollowUpRecordTextLambda implements Function3 {
    public static final NoFollowUpRecordTextLambda instance = new NoFollowUpRecordTextLambda();

    public final void render(LazyItemScope item, Composer composer, int i) {
        Intrinsics.h(item, "$this$item");
        // Inputs unchanged: skip this group.
        if ((i & 17) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.H()) {
            ComposerKt.Q(-1496097796, i, -1, "example.vendor.work.industry.customer.ComposableSingletons$SampleCustomerDetailKt.lambda-19.<anonymous> (SampleCustomerDetail.kt:955)");
        }
        // 「新建跟进」 here is the same string NewFollowUpButtonLambda passes to TextKt.b, so renaming
        // that label leaves this text out of step.
        CustomerDetailKt.showNotice("还没有跟进记录，点右上角「新建跟进」开始记录。", composer, 6);
        if (ComposerKt.H()) {
            ComposerKt.P();
        }
    }

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3) {
        render((LazyItemScope) obj, (Composer) obj2, ((Number) obj3).intValue());
        return Unit.a;
    }
}
