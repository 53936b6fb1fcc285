/*
 * Composable body with no receiver that passes "内容（选填）" (content, optional) to TextKt.b, the same
 * call shape as ContentLabelLambda with a different string. Wrapped by
 * CustomerDetailLambdas.contentOptionalLabelLambda under key -1137727159.
 */
package app.customer.detail;

import androidx.compose.runtime.Composer;
import N.ComposerKt;
import S2.Function2;
import E2.Unit;
import K.TextKt;

public final class ContentOptionalLabelLambda implements Function2 {
    public static final ContentOptionalLabelLambda instance = new ContentOptionalLabelLambda();

    public final void render(Composer composer, int i) {
        // Inputs unchanged: skip this group.
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.H()) {
            ComposerKt.Q(-1137727159, i, -1, "example.vendor.work.industry.customer.ComposableSingletons$SampleCustomerDetailKt.lambda-7.<anonymous> (SampleCustomerDetail.kt:552)");
        }
        TextKt.b("内容（选填）", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
        if (ComposerKt.H()) {
            ComposerKt.P();
        }
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // obj is cast to Composer and obj2 unboxed to int; a null obj2 throws NullPointerException
        // at intValue.
        render((Composer) obj, ((Number) obj2).intValue());
        return Unit.a;
    }
}
