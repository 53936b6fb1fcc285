/*
 * Composable body with a RowScope receiver supplying "取消" (cancel) to TextKt.b with the remaining
 * arguments at 0L, null, 0 or false. It matches CancelButtonLambda1 apart from its key 743867869,
 * which CustomerDetailLambdas.cancelButtonLambda2 also uses.
 */
package app.customer.detail;

import androidx.compose.runtime.Composer;
import N.ComposerKt;
import S2.Function3;
import E2.Unit;
import T2.Intrinsics;
import K.TextKt;
import androidx.compose.foundation.layout.RowScope;

public final class CancelButtonLambda2 implements Function3 {
    public static final CancelButtonLambda2 instance = new CancelButtonLambda2();

    public final void render(RowScope TextButton, Composer composer, int i) {
        Intrinsics.h(TextButton, "$this$TextButton");
        // Inputs unchanged: skip this group.
        if ((i & 17) == 16 && composer.getSkipping()) {
            // With i = 0 or i = 1 the test fails and the label is emitted; only i & 17 == 16
            // together with a skipping composer ends the group early.
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.H()) {
            ComposerKt.Q(743867869, i, -1, "example.vendor.work.industry.customer.ComposableSingletons$SampleCustomerDetailKt.lambda-2.<anonymous> (SampleCustomerDetail.kt:528)");
        }
        TextKt.b("取消", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
        if (ComposerKt.H()) {
            ComposerKt.P();
        }
    }

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3) {
        // Returns Unit.a because invoke must yield an Object while render returns nothing.
        render((RowScope) obj, (Composer) obj2, ((Number) obj3).intValue());
        return Unit.a;
    }
}
