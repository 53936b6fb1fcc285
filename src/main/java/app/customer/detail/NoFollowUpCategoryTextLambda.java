/*
 * Composable body for a lazy list item that passes "暂无该分类记录" (no records in this category) and the
 * composer to CustomerDetailKt.showNotice with 6.
 * CustomerDetailLambdas.noFollowUpCategoryTextLambda wraps it under key -1303915216, the same
 * number given to ComposerKt.Q.
 */
package app.customer.detail;

import androidx.compose.runtime.Composer;
import N.ComposerKt;
import S2.Function3;
import E2.Unit;
import T2.Intrinsics;
import androidx.compose.foundation.lazy.LazyItemScope;

public final class NoFollowUpCategoryTextLambda implements Function3 {
    public static final NoFollowUpCategoryTextLambda instance = new NoFollowUpCategoryTextLambda();

    public final void render(LazyItemScope item, Composer composer, int i) {
        Intrinsics.h(item, "$this$item");
        // Inputs unchanged: skip this group.
        if ((i & 17) == 16 && composer.getSkipping()) {
            // Example: i = 16 with a skipping composer keeps the earlier notice; i = 0 or 17 emits
            // it again.
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.H()) {
            ComposerKt.Q(-1303915216, i, -1, "example.vendor.work.industry.customer.ComposableSingletons$SampleCustomerDetailKt.lambda-17.<anonymous> (SampleCustomerDetail.kt:918)");
        }
        CustomerDetailKt.showNotice("暂无该分类记录", composer, 6);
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
