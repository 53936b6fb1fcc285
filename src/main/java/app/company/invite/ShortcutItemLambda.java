/*
 * Supplies a section heading, 快捷入口 (shortcuts), for a LazyItemScope item checked under the name
 * $this$item. The typed invoke reads a size, a FontWeight and a theme color into locals, then
 * passes them to W0_2.b. It also passes a PaddingKt.m modifier built on i_2.a_5.
 */
package app.company.invite;

import E2.H_2;

import K.S_2;
import K.W0_2;

import androidx.compose.runtime.Composer;
import N.p_2;

import S2.q_2;

import T0.h_2;
import T0.w_2;

import T2.t_2;

import Z.i_2;

import bind.PaddingKt;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.ui.text.font.FontWeight;

/* compiled from: CompanyScreen.kt */
public final class ShortcutItemLambda implements q_2 {
    public static final ShortcutItemLambda INSTANCE = new ShortcutItemLambda();

    @Override
    public Object e(Object lazyItemScope, Object composer, Object num) {
        invoke((LazyItemScope) lazyItemScope, (Composer) composer, ((Number) num).intValue());
        return H_2.a;
    }

    public final void invoke(LazyItemScope item, Composer composer, int i) {
        t_2.h(item, "$this$item");
        // Skipping needs bit 4 set and bit 0 clear in i, for example i = 16; any other combination
        // of those bits emits the heading.
        if (((i & 17) ^ 16) == 0 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (p_2.H()) {
                p_2.Q(-243293197, i, -1, "com.garmevex.work.ui.company.ComposableSingletons$CompanyScreenKt.lambda-1.<anonymous> (CompanyScreen.kt:238)");
            }
            long fontSize = w_2.f(13);
            FontWeight fontWeight = M0.p_2.b.d();
            // The color comes from S_2.a.a(composer, S_2.b).B() and is read on each composition,
            // so it follows the current value of that lookup.
            long textColor = S_2.a.a(composer, S_2.b).B();
            // PaddingKt.m receives h_2.f(4), h_2.f(14), 0.0F and h_2.f(6), followed by the extra
            // arguments 4 and null exactly as written.
            W0_2.b("快捷入口", PaddingKt.m(i_2.a_5, h_2.f(4), h_2.f(14), 0.0F, h_2.f(6), 4, null), textColor, fontSize, null, fontWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 199686, 0, 131024);
            if (p_2.H()) {
                p_2.P();
            }
        }
    }
}
