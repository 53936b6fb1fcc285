/*
 * Composable body with no receiver that passes "新建计划" (new plan) to TextKt.b with TextUnitKt.f(16)
 * and FontWeight.b.d(), so it differs from NewPlanButtonLambda in arity and extra arguments.
 * Wrapped by CustomerDetailLambdas.newPlanLabelLambda under key 167848385.
 */
package app.customer.detail;

import androidx.compose.runtime.Composer;
import N.ComposerKt;
import S2.Function2;
import E2.Unit;
import K.TextKt;
import M0.FontWeight;
import T0.TextUnitKt;

public final class NewPlanLabelLambda implements Function2 {
    public static final NewPlanLabelLambda instance = new NewPlanLabelLambda();

    public final void render(Composer composer, int i) {
        // Inputs unchanged: skip this group.
        if ((i & 3) == 2 && composer.getSkipping()) {
            // Two-parameter mask: i = 2 may skip when the composer is skipping, while i = 3 always
            // emits the label again.
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.H()) {
            ComposerKt.Q(167848385, i, -1, "example.vendor.work.industry.customer.ComposableSingletons$SampleCustomerDetailKt.lambda-5.<anonymous> (SampleCustomerDetail.kt:540)");
        }
        TextKt.b("新建计划", null, 0L, TextUnitKt.f(16), null, FontWeight.b.d(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 199686, 0, 131030);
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
