/*
 * Fills a LazyItemScope item, checked under the name $this$item, with a single j0_2.a call whose
 * modifier is SizeKt.i(i_2.a_5, h_2.f(24)). The untyped e method casts its arguments and forwards
 * them to the typed invoke, which does this work unless the group is skipped.
 */
package app.company.invite;

import E2.H_2;

import androidx.compose.runtime.Composer;
import N.p_2;

import S2.q_2;

import T0.h_2;

import T2.t_2;

import Z.i_2;

import bind.SizeKt;

import u.j0_2;

import androidx.compose.foundation.lazy.LazyItemScope;

/* compiled from: CompanyScreen.kt */
public final class SpacerItemLambda implements q_2 {
    public static final SpacerItemLambda INSTANCE = new SpacerItemLambda();

    @Override
    public Object e(Object lazyItemScope, Object composer, Object num) {
        invoke((LazyItemScope) lazyItemScope, (Composer) composer, ((Number) num).intValue());
        return H_2.a;
    }

    public final void invoke(LazyItemScope item, Composer composer, int i) {
        t_2.h(item, "$this$item");
        // (i & 17) ^ 16 is zero only for bit 4 set and bit 0 clear: i = 16 can skip the group,
        // while i = 17 always emits it.
        if (((i & 17) ^ 16) == 0 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (p_2.H()) {
                p_2.Q(-537215831, i, -1, "com.garmevex.work.ui.company.ComposableSingletons$CompanyScreenKt.lambda-2.<anonymous> (CompanyScreen.kt:283)");
            }
            // This call is the item's only content, and the h_2.f(24) value passed to SizeKt.i is
            // its only size setting.
            j0_2.a(SizeKt.i(i_2.a_5, h_2.f(24)), composer, 6);
            if (p_2.H()) {
                p_2.P();
            }
        }
    }
}
