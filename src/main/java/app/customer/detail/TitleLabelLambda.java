/*
 * Composable body with no receiver that passes "标题" (title) to TextKt.b; as a Function2, its
 * invoke takes only the composer and the flags. CustomerDetailLambdas.titleLabelLambda wraps it
 * under key -193913838.
 */
package app.customer.detail;

import androidx.compose.runtime.Composer;
import N.ComposerKt;
import S2.Function2;
import E2.Unit;
import K.TextKt;

public final class TitleLabelLambda implements Function2 {
    public static final TitleLabelLambda instance = new TitleLabelLambda();

    public final void render(Composer composer, int i) {
        // Inputs unchanged: skip this group.
        if ((i & 3) == 2 && composer.getSkipping()) {
            // Two-parameter mask: i = 2 with a skipping composer returns here; i = 3 or 0 emits
            // "标题".
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.H()) {
            ComposerKt.Q(-193913838, i, -1, "example.vendor.work.industry.customer.ComposableSingletons$SampleCustomerDetailKt.lambda-6.<anonymous> (SampleCustomerDetail.kt:548)");
        }
        TextKt.b("标题", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
        if (ComposerKt.H()) {
            ComposerKt.P();
        }
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        render((Composer) obj, ((Number) obj2).intValue());
        return Unit.a;
    }
}
