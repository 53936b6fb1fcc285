/*
 * Composable body for a lazy list item that hands "暂无消费记录" (no consumption records) and the
 * composer to CustomerDetailKt.showNotice with 6. Its wrapper,
 * CustomerDetailLambdas.noConsumptionTextLambda, uses key -1544117258, matching the ComposerKt.Q
 * call here.
 */
package app.customer.detail;

import androidx.compose.runtime.Composer;
import N.ComposerKt;
import S2.Function3;
import E2.Unit;
import T2.Intrinsics;
import androidx.compose.foundation.lazy.LazyItemScope;

public final class NoConsumptionTextLambda implements Function3 {
    public static final NoConsumptionTextLambda instance = new NoConsumptionTextLambda();

    public final void render(LazyItemScope item, Composer composer, int i) {
        Intrinsics.h(item, "$this$item");
        // Inputs unchanged: skip this group.
        if ((i & 17) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.H()) {
            ComposerKt.Q(-1544117258, i, -1, "example.vendor.work.industry.customer.ComposableSingletons$SampleCustomerDetailKt.lambda-25.<anonymous> (SampleCustomerDetail.kt:1022)");
        }
        CustomerDetailKt.showNotice("暂无消费记录", composer, 6);
        if (ComposerKt.H()) {
            ComposerKt.P();
        }
    }

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3) {
        // A null or non-Number third argument throws before render, so the skip test always works
        // on a real int.
        render((LazyItemScope) obj, (Composer) obj2, ((Number) obj3).intValue());
        return Unit.a;
    }
}
