/*
 * Supplies the row-scoped text-button content 搜索 (Search), used through
 * CashierScreenSingletons.searchButtonLambda under key -769457181.
 */
package app.cashier;

import E2.H_2;

import K.W0_2;

import androidx.compose.runtime.Composer;
import N.p_2;

import S2.q_2;

import T2.t_2;

import androidx.compose.foundation.layout.RowScope;

public final class SearchButtonLambda implements q_2 {
    public static final SearchButtonLambda INSTANCE = new SearchButtonLambda();

    public final void content(RowScope Button, Composer $composer, int $changed) {
        t_2.h(Button, "$this$TextButton");
        if (($changed & 17) != 16 || !$composer.getSkipping()) {
            if (p_2.H()) {
                p_2.Q(-769457181, $changed, -1, "com.example.work.industry.cashier.ComposableSingletons$CashierScreenKt.lambda-2.<anonymous> (CashierScreen.kt:237)");
            }
            // Only the string and composer carry values; the rest are null, 0, 0L or false. The
            // trailing ints 6, 0 and 131070 are the same ones every plain label here uses.
            W0_2.b("搜索", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 6, 0, 131070);
            if (p_2.H()) {
                p_2.P();
            }
        } else {
            $composer.skipToGroupEnd();
        }
    }

    @Override
    public Object e(Object scope, Object composer, Object changed) {
        content((RowScope) scope, (Composer) composer, ((Number) changed).intValue());
        return H_2.a;
    }
}
