/*
 * Composable body with a RowScope receiver that passes "取消" (cancel) to TextKt.b with the
 * remaining arguments at 0L, null, 0 or false. Only its key, 1690373035, sets it apart from the
 * other cancel classes; CustomerDetailLambdas.cancelButtonLambda3 wraps it with that same number.
 */
package app.customer.detail;

import androidx.compose.runtime.Composer;
import N.ComposerKt;
import S2.Function3;
import E2.Unit;
import T2.Intrinsics;
import K.TextKt;
import androidx.compose.foundation.layout.RowScope;

public final class CancelButtonLambda3 implements Function3 {
    public static final CancelButtonLambda3 instance = new CancelButtonLambda3();

    public final void render(RowScope TextButton, Composer composer, int i) {
        Intrinsics.h(TextButton, "$this$TextButton");
        // Inputs unchanged: skip this group.
        if ((i & 17) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.H()) {
            // The key given to ComposerKt.Q matches the one in CustomerDetailLambdas, and
            // ComposerKt.H() is checked again before the closing ComposerKt.P() call.
            ComposerKt.Q(1690373035, i, -1, "example.vendor.work.industry.customer.ComposableSingletons$SampleCustomerDetailKt.lambda-24.<anonymous> (SampleCustomerDetail.kt:999)");
        }
        TextKt.b("取消", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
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
