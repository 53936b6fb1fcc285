/*
 * Composable body for a lazy list item that hands "暂无损耗产品记录" (no wastage product records) and the
 * composer to CustomerDetailKt.showNotice with 6. CustomerDetailLambdas.noLossProductTextLambda
 * wraps the instance under key -1277144360, matching the ComposerKt.Q call.
 */
package app.customer.detail;

import androidx.compose.runtime.Composer;
import N.ComposerKt;
import S2.Function3;
import E2.Unit;
import T2.Intrinsics;
import androidx.compose.foundation.lazy.LazyItemScope;

public final class NoLossProductTextLambda implements Function3 {
    public static final NoLossProductTextLambda instance = new NoLossProductTextLambda();

    public final void render(LazyItemScope item, Composer composer, int i) {
        Intrinsics.h(item, "$this$item");
        // Inputs unchanged: skip this group.
        if ((i & 17) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            // Example: i = 16 on a skipping composer returns early; i = 17 fails the mask test and
            // showNotice runs.
            return;
        }
        if (ComposerKt.H()) {
            ComposerKt.Q(-1277144360, i, -1, "example.vendor.work.industry.customer.ComposableSingletons$SampleCustomerDetailKt.lambda-15.<anonymous> (SampleCustomerDetail.kt:880)");
        }
        CustomerDetailKt.showNotice("暂无损耗产品记录", composer, 6);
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
