/*
 * Composable body for a lazy list item that passes a tip to TextKt.b: only follow-ups recorded by
 * hand by staff appear here, while system-generated transactions, card issues and top-ups are
 * listed under 「操作记录」 (operation records). It sets Color.b.c() and TextUnitKt.f(12) and is wrapped
 * under key -1905104168.
 */
package app.customer.detail;

import androidx.compose.runtime.Composer;
import N.ComposerKt;
import S2.Function3;
import E2.Unit;
import T2.Intrinsics;
import K.TextKt;
import T0.TextUnitKt;
import g0.Color;
import androidx.compose.foundation.lazy.LazyItemScope;

public final class ConsumptionTipTextLambda implements Function3 {
    public static final ConsumptionTipTextLambda instance = new ConsumptionTipTextLambda();

    public final void render(LazyItemScope item, Composer composer, int i) {
        Intrinsics.h(item, "$this$item");
        // Inputs unchanged: skip this group.
        if ((i & 17) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.H()) {
            ComposerKt.Q(-1905104168, i, -1, "example.vendor.work.industry.customer.ComposableSingletons$SampleCustomerDetailKt.lambda-20.<anonymous> (SampleCustomerDetail.kt:970)");
        }
        // Besides filling the Color and TextUnitKt slots, this call passes trailing values 3462,
        // 0, 131058 instead of the 6, 0, 131070 used by the plain labels.
        TextKt.b("这里只显示员工手动记录的跟进；系统自动产生的交易、发卡、充值等流水请看「操作记录」。", null, Color.b.c(), TextUnitKt.f(12), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3462, 0, 131058);
        if (ComposerKt.H()) {
            ComposerKt.P();
        }
    }

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3) {
        render((LazyItemScope) obj, (Composer) obj2, ((Number) obj3).intValue());
        return Unit.a;
    }
}
