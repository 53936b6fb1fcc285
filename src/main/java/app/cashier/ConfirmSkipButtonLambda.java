/*
 * Supplies the row-scoped text-button body labelled 确认跳过 (Confirm skip), wrapped once in
 * CashierScreenSingletons.confirmSkipButtonLambda under key 91282764.
 */
package app.cashier;

import E2.H_2;

import K.W0_2;

import androidx.compose.runtime.Composer;
import N.p_2;

import S2.q_2;

import T2.t_2;

import androidx.compose.foundation.layout.RowScope;

public final class ConfirmSkipButtonLambda implements q_2 {
    public static final ConfirmSkipButtonLambda INSTANCE = new ConfirmSkipButtonLambda();

    public final void content(RowScope Button, Composer $composer, int $changed) {
        t_2.h(Button, "$this$TextButton");
        // When $changed & 17 equals 16 and the composer is skipping, the earlier output is kept
        // via skipToGroupEnd. Any set bit 0, as in $changed 17, forces the label to be emitted
        // again.
        if (($changed & 17) != 16 || !$composer.getSkipping()) {
            if (p_2.H()) {
                p_2.Q(91282764, $changed, -1, "com.example.work.industry.cashier.ComposableSingletons$CashierScreenKt.lambda-6.<anonymous> (CashierScreen.kt:485)");
            }
            W0_2.b("确认跳过", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 6, 0, 131070);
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
