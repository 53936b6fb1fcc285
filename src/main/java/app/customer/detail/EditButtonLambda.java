/*
 * Composable body with a RowScope receiver that passes "✎ 编辑" (edit, preceded by a pencil sign) to
 * TextKt.b with the remaining arguments at 0L, null, 0 or false.
 * CustomerDetailLambdas.editButtonLambda wraps the single instance under key -136793447, the
 * number render passes to ComposerKt.Q.
 */
package app.customer.detail;

import androidx.compose.runtime.Composer;
import N.ComposerKt;
import S2.Function3;
import E2.Unit;
import T2.Intrinsics;
import K.TextKt;
import androidx.compose.foundation.layout.RowScope;

public final class EditButtonLambda implements Function3 {
    public static final EditButtonLambda instance = new EditButtonLambda();

    public final void render(RowScope TextButton, Composer composer, int i) {
        Intrinsics.h(TextButton, "$this$TextButton");
        // Inputs unchanged: skip this group.
        if ((i & 17) == 16 && composer.getSkipping()) {
            // Example: i = 16 on a skipping composer ends the group with the earlier text kept;
            // any i with bit 0 set, such as 17, emits the label.
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.H()) {
            ComposerKt.Q(-136793447, i, -1, "example.vendor.work.industry.customer.ComposableSingletons$SampleCustomerDetailKt.lambda-26.<anonymous> (SampleCustomerDetail.kt:1047)");
        }
        TextKt.b("✎ 编辑", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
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
