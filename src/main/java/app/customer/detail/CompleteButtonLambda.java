/*
 * Composable body with a RowScope receiver that passes the label "完成" (done) to TextKt.b with the
 * same trailing 6, 0, 131070 as the cancel labels. CustomerDetailLambdas.completeButtonLambda
 * wraps the single instance under key 1658193652, the number render gives ComposerKt.Q.
 */
package app.customer.detail;

import androidx.compose.runtime.Composer;
import N.ComposerKt;
import S2.Function3;
import E2.Unit;
import T2.Intrinsics;
import K.TextKt;
import androidx.compose.foundation.layout.RowScope;

public final class CompleteButtonLambda implements Function3 {
    public static final CompleteButtonLambda instance = new CompleteButtonLambda();

    public final void render(RowScope TextButton, Composer composer, int i) {
        Intrinsics.h(TextButton, "$this$TextButton");
        // Inputs unchanged: skip this group.
        if ((i & 17) == 16 && composer.getSkipping()) {
            // Example: i = 16 and a skipping composer end the group here; with i = 17 the low bit
            // breaks the mask test and "完成" is emitted again.
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.H()) {
            ComposerKt.Q(1658193652, i, -1, "example.vendor.work.industry.customer.ComposableSingletons$SampleCustomerDetailKt.lambda-23.<anonymous> (SampleCustomerDetail.kt:998)");
        }
        TextKt.b("完成", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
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
