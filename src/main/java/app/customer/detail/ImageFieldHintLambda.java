/*
 * Composable body for a lazy list item that passes a hint to TextKt.b: profile fields are preset
 * custom fields (star sign, education, occupation, marital status, taboos and so on) that the
 * organisation can adjust on the desktop under 「自定义字段管理」 (custom field management). It uses
 * Color.b.c() and TextUnitKt.f(12) like ConsumptionTipTextLambda, under key 304255825.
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

public final class ImageFieldHintLambda implements Function3 {
    public static final ImageFieldHintLambda instance = new ImageFieldHintLambda();

    public final void render(LazyItemScope item, Composer composer, int i) {
        Intrinsics.h(item, "$this$item");
        // Inputs unchanged: skip this group.
        if ((i & 17) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.H()) {
            ComposerKt.Q(304255825, i, -1, "example.vendor.work.industry.customer.ComposableSingletons$SampleCustomerDetailKt.lambda-8.<anonymous> (SampleCustomerDetail.kt:756)");
        }
        TextKt.b("画像字段为预置自定义字段（星座/学历/职业/婚姻/禁忌点等），机构可在桌面端「自定义字段管理」中调整。", null, Color.b.c(), TextUnitKt.f(12), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3462, 0, 131058);
        if (ComposerKt.H()) {
            ComposerKt.P();
        }
    }

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3) {
        // obj must be a LazyItemScope, obj2 a Composer and obj3 a Number, or a cast throws before
        // render runs.
        render((LazyItemScope) obj, (Composer) obj2, ((Number) obj3).intValue());
        return Unit.a;
    }
}
