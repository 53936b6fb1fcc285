/*
 * Composable body for a lazy list item that hands "暂无运营行动计划 / 项目推荐计划" (no operations action plans
 * or project recommendation plans) and the composer to CustomerDetailKt.showNotice with 6. Wrapped
 * by CustomerDetailLambdas.noPlanTextLambda under key -452848799.
 */
package app.customer.detail;

import androidx.compose.runtime.Composer;
import N.ComposerKt;
import S2.Function3;
import E2.Unit;
import T2.Intrinsics;
import androidx.compose.foundation.lazy.LazyItemScope;

public final class NoPlanTextLambda implements Function3 {
    public static final NoPlanTextLambda instance = new NoPlanTextLambda();

    public final void render(LazyItemScope item, Composer composer, int i) {
        Intrinsics.h(item, "$this$item");
        // Inputs unchanged: skip this group.
        if ((i & 17) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            // Example: i = 16 with a skipping composer keeps the earlier notice; i = 0 falls
            // through and calls showNotice.
            return;
        }
        if (ComposerKt.H()) {
            ComposerKt.Q(-452848799, i, -1, "example.vendor.work.industry.customer.ComposableSingletons$SampleCustomerDetailKt.lambda-22.<anonymous> (SampleCustomerDetail.kt:986)");
        }
        CustomerDetailKt.showNotice("暂无运营行动计划 / 项目推荐计划", composer, 6);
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
