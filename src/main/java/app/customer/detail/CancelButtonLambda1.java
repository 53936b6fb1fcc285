/*
 * Composable body with a RowScope receiver that passes only the label "取消" (cancel) to TextKt.b,
 * with the slots other labels fill from TextUnitKt, FontWeight or Color left at 0L or null. It
 * differs from the three other cancel classes only in its key, 1364678422, used both here and by
 * CustomerDetailLambdas.cancelButtonLambda1.
 */
package app.customer.detail;

import androidx.compose.runtime.Composer;
import N.ComposerKt;
import S2.Function3;
import E2.Unit;
import T2.Intrinsics;
import K.TextKt;
import androidx.compose.foundation.layout.RowScope;

public final class CancelButtonLambda1 implements Function3 {
    public static final CancelButtonLambda1 instance = new CancelButtonLambda1();

    public final void render(RowScope TextButton, Composer composer, int i) {
        Intrinsics.h(TextButton, "$this$TextButton");
        // Inputs unchanged: skip this group.
        if ((i & 17) == 16 && composer.getSkipping()) {
            // Reached only when i & 17 equals 16, for example i = 16, and the composer reports
            // that it is skipping.
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.H()) {
            ComposerKt.Q(1364678422, i, -1, "example.vendor.work.industry.customer.ComposableSingletons$SampleCustomerDetailKt.lambda-1.<anonymous> (SampleCustomerDetail.kt:450)");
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
