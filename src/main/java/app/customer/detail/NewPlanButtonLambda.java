/*
 * Composable body with a RowScope receiver that passes "新建计划" (new plan) to TextKt.b;
 * NewPlanLabelLambda shows the same string with TextUnitKt.f(16) and FontWeight.b.d() and no
 * receiver. CustomerDetailLambdas.newPlanButtonLambda wraps this instance under key 261550344.
 */
package app.customer.detail;

import androidx.compose.runtime.Composer;
import N.ComposerKt;
import S2.Function3;
import E2.Unit;
import T2.Intrinsics;
import K.TextKt;
import androidx.compose.foundation.layout.RowScope;

public final class NewPlanButtonLambda implements Function3 {
    public static final NewPlanButtonLambda instance = new NewPlanButtonLambda();

    public final void render(RowScope Button, Composer composer, int i) {
        Intrinsics.h(Button, "$this$Button");
        // Inputs unchanged: skip this group.
        if ((i & 17) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.H()) {
            // The key matches CustomerDetailLambdas, and ComposerKt.H() is read a second time
            // before ComposerKt.P().
            ComposerKt.Q(261550344, i, -1, "example.vendor.work.industry.customer.ComposableSingletons$SampleCustomerDetailKt.lambda-21.<anonymous> (SampleCustomerDetail.kt:983)");
        }
        TextKt.b("新建计划", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
        if (ComposerKt.H()) {
            ComposerKt.P();
        }
    }

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3) {
        render((RowScope) obj, (Composer) obj2, ((Number) obj3).intValue());
        return Unit.a;
    }
}
