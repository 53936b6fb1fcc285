/*
 * Composable body for a lazy list item that passes "暂无照片" (no photos) with the composer and 6 to
 * CustomerDetailKt.showNotice. CustomerDetailLambdas.noPhotoTextLambda wraps it under key
 * -979150752, the number render also passes to ComposerKt.Q.
 */
package app.customer.detail;

import androidx.compose.runtime.Composer;
import N.ComposerKt;
import S2.Function3;
import E2.Unit;
import T2.Intrinsics;
import androidx.compose.foundation.lazy.LazyItemScope;

public final class NoPhotoTextLambda implements Function3 {
    public static final NoPhotoTextLambda instance = new NoPhotoTextLambda();

    public final void render(LazyItemScope item, Composer composer, int i) {
        Intrinsics.h(item, "$this$item");
        // Inputs unchanged: skip this group.
        if ((i & 17) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.H()) {
            ComposerKt.Q(-979150752, i, -1, "example.vendor.work.industry.customer.ComposableSingletons$SampleCustomerDetailKt.lambda-13.<anonymous> (SampleCustomerDetail.kt:845)");
        }
        CustomerDetailKt.showNotice("暂无照片", composer, 6);
        if (ComposerKt.H()) {
            ComposerKt.P();
        }
    }

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3) {
        // The casts run before render, so a wrong argument type throws ClassCastException without
        // touching the composer.
        render((LazyItemScope) obj, (Composer) obj2, ((Number) obj3).intValue());
        return Unit.a;
    }
}
