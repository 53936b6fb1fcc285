/*
 * Composable body for a lazy list item that passes "暂无持卡" (no cards held) with the composer and 6
 * to CustomerDetailKt.showNotice. CustomerDetailLambdas.noCardTextLambda wraps the single instance
 * under key 232741187, the number render passes to ComposerKt.Q.
 */
package app.customer.detail;

import androidx.compose.runtime.Composer;
import N.ComposerKt;
import S2.Function3;
import E2.Unit;
import T2.Intrinsics;
import androidx.compose.foundation.lazy.LazyItemScope;

public final class NoCardTextLambda implements Function3 {
    public static final NoCardTextLambda instance = new NoCardTextLambda();

    public final void render(LazyItemScope item, Composer composer, int i) {
        Intrinsics.h(item, "$this$item");
        // Inputs unchanged: skip this group.
        if ((i & 17) == 16 && composer.getSkipping()) {
            // Example: i = 16 on a skipping composer keeps the earlier notice; i = 17 fails the
            // mask test and showNotice is called again.
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.H()) {
            ComposerKt.Q(232741187, i, -1, "example.vendor.work.industry.customer.ComposableSingletons$SampleCustomerDetailKt.lambda-11.<anonymous> (SampleCustomerDetail.kt:788)");
        }
        CustomerDetailKt.showNotice("暂无持卡", composer, 6);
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
