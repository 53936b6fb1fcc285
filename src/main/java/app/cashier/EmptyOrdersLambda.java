/*
 * Emits the lazy-list item shown when there are no orders, the text 暂无订单 (No orders yet). It is
 * wrapped once in CashierScreenSingletons.emptyOrdersLambda.
 */
package app.cashier;

import E2.H_2;

import K.S_2;
import K.W0_2;

import androidx.compose.runtime.Composer;
import N.p_2;

import S2.q_2;

import T0.h_2;

import T2.t_2;

import Z.i_2;

import androidx.compose.foundation.layout.d_2;

import androidx.compose.foundation.lazy.LazyItemScope;

public final class EmptyOrdersLambda implements q_2 {
    public static final EmptyOrdersLambda INSTANCE = new EmptyOrdersLambda();

    public final void content(LazyItemScope item, Composer $composer, int $changed) {
        t_2.h(item, "$this$item");
        if (($changed & 17) != 16 || !$composer.getSkipping()) {
            if (p_2.H()) {
                p_2.Q(1838418219, $changed, -1, "com.example.work.industry.cashier.ComposableSingletons$CashierScreenKt.lambda-3.<anonymous> (CashierScreen.kt:256)");
            }
            // The size comes from 13 through T0.w_2.f and the color from the composer-bound S_2
            // lookup. Both are recomputed each time the body runs rather than being held in the
            // singleton.
            long fontSize = T0.w_2.f(13);
            long color = S_2.a.a($composer, S_2.b).B();
            // Unlike the plain button labels, this call also passes a modifier (d_2.i over i_2.a_5
            // with a value built from 24), a color and a font size.
            W0_2.b("暂无订单", d_2.i(i_2.a_5, h_2.f(24)), color, fontSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 3126, 0, 131056);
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
