/*
 * Composable body for a lazy list item that passes the label "余额" (balance) to TextKt.b with
 * TextUnitKt.f(15) and FontWeight.b.d(), the same extra arguments ArchiveTextButtonLambda uses.
 * Its one instance is wrapped by CustomerDetailLambdas.balanceLabelLambda under key -1533854607,
 * matching the ComposerKt.Q call.
 */
package app.customer.detail;

import androidx.compose.runtime.Composer;
import N.ComposerKt;
import S2.Function3;
import E2.Unit;
import T2.Intrinsics;
import K.TextKt;
import M0.FontWeight;
import T0.TextUnitKt;
import androidx.compose.foundation.lazy.LazyItemScope;

public final class BalanceLabelLambda implements Function3 {
    public static final BalanceLabelLambda instance = new BalanceLabelLambda();

    public final void render(LazyItemScope item, Composer composer, int i) {
        Intrinsics.h(item, "$this$item");
        // Inputs unchanged: skip this group.
        if ((i & 17) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.H()) {
            ComposerKt.Q(-1533854607, i, -1, "example.vendor.work.industry.customer.ComposableSingletons$SampleCustomerDetailKt.lambda-9.<anonymous> (SampleCustomerDetail.kt:764)");
        }
        TextKt.b("余额", null, 0L, TextUnitKt.f(15), null, FontWeight.b.d(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 199686, 0, 131030);
        if (ComposerKt.H()) {
            ComposerKt.P();
        }
    }

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3) {
        // A null third argument throws NullPointerException at intValue, and a non-Number throws
        // ClassCastException, both before render runs.
        render((LazyItemScope) obj, (Composer) obj2, ((Number) obj3).intValue());
        return Unit.a;
    }
}
