/*
 * Composable body with a RowScope receiver, named Button, that passes "记录" (record) to TextKt.b
 * with trailing 6, 0, 131070 and no other argument filled.
 * CustomerDetailLambdas.recordButtonLambda wraps it under key 2018673879, the number render gives
 * ComposerKt.Q.
 */
package app.customer.detail;

import androidx.compose.runtime.Composer;
import N.ComposerKt;
import S2.Function3;
import E2.Unit;
import T2.Intrinsics;
import K.TextKt;
import androidx.compose.foundation.layout.RowScope;

public final class RecordButtonLambda implements Function3 {
    public static final RecordButtonLambda instance = new RecordButtonLambda();

    public final void render(RowScope Button, Composer composer, int i) {
        Intrinsics.h(Button, "$this$Button");
        // Inputs unchanged: skip this group.
        if ((i & 17) == 16 && composer.getSkipping()) {
            // Example: i = 16 on a skipping composer keeps the earlier label; i = 17 or 0 emits
            // "记录" again.
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.H()) {
            ComposerKt.Q(2018673879, i, -1, "example.vendor.work.industry.customer.ComposableSingletons$SampleCustomerDetailKt.lambda-16.<anonymous> (SampleCustomerDetail.kt:906)");
        }
        TextKt.b("记录", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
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
