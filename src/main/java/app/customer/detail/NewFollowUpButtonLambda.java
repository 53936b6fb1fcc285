/*
 * Composable body with a RowScope receiver, named Button, that passes "新建跟进" (new follow-up) to
 * TextKt.b with the remaining arguments at 0L, null, 0 or false. NoFollowUpRecordTextLambda's
 * notice quotes this same label; the wrapper in CustomerDetailLambdas uses key 147896245.
 */
package app.customer.detail;

import androidx.compose.runtime.Composer;
import N.ComposerKt;
import S2.Function3;
import E2.Unit;
import T2.Intrinsics;
import K.TextKt;
import androidx.compose.foundation.layout.RowScope;

public final class NewFollowUpButtonLambda implements Function3 {
    public static final NewFollowUpButtonLambda instance = new NewFollowUpButtonLambda();

    public final void render(RowScope Button, Composer composer, int i) {
        Intrinsics.h(Button, "$this$Button");
        // Inputs unchanged: skip this group.
        if ((i & 17) == 16 && composer.getSkipping()) {
            // Example: i = 16 on a skipping composer keeps the earlier label; i = 0 or 17 falls
            // through and emits it.
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.H()) {
            ComposerKt.Q(147896245, i, -1, "example.vendor.work.industry.customer.ComposableSingletons$SampleCustomerDetailKt.lambda-18.<anonymous> (SampleCustomerDetail.kt:952)");
        }
        TextKt.b("新建跟进", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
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
