/*
 * Fills a lazy-list item with a single j0_2.a call and no text, passing a modifier made by e_2.i
 * from i_2.a_5 and a value built from 12. It is kept as spacerItemLambda.
 */
package app.cashier;

import E2.H_2;

import androidx.compose.runtime.Composer;
import N.p_2;

import S2.q_2;

import T0.h_2;

import T2.t_2;

import Z.i_2;

import androidx.compose.foundation.layout.e_2;

import u.j0_2;

import androidx.compose.foundation.lazy.LazyItemScope;

public final class SpacerItemLambda implements q_2 {
    public static final SpacerItemLambda INSTANCE = new SpacerItemLambda();

    public final void content(LazyItemScope items, Composer $composer, int $changed) {
        t_2.h(items, "$this$item");
        // As in the other scoped bodies, $changed & 17 must be 16 and the composer skipping for
        // the item to be skipped: $changed 16 skips, while 1 runs.
        if (($changed & 17) != 16 || !$composer.getSkipping()) {
            if (p_2.H()) {
                p_2.Q(417842492, $changed, -1, "com.example.work.industry.cashier.ComposableSingletons$CashierScreenKt.lambda-12.<anonymous> (CashierScreen.kt:714)");
            }
            j0_2.a(e_2.i(i_2.a_5, h_2.f(12)), $composer, 6);
            if (p_2.H()) {
                p_2.P();
            }
        } else {
            $composer.skipToGroupEnd();
        }
    }

    @Override
    public Object e(Object scope, Object composer, Object changed) {
        content((LazyItemScope) scope, (Composer) composer, ((Number) changed).intValue());
        return H_2.a;
    }
}
