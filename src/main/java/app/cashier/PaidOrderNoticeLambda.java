/*
 * Shows a notice that the order is paid and awaits the customer's check and signature, after which
 * it turns 已结账 (Settled). It is held as paidOrderNoticeLambda.
 */
package app.cashier;

import E2.H_2;

import K.W0_2;

import androidx.compose.runtime.Composer;

import S2.p_2;

import T0.h_2;

import Z.i_2;

import androidx.compose.foundation.layout.d_2;

public final class PaidOrderNoticeLambda implements p_2 {
    public static final PaidOrderNoticeLambda INSTANCE = new PaidOrderNoticeLambda();

    public final void content(Composer $composer, int $changed) {
        // This two-argument form uses mask 3: it skips only when $changed & 3 is exactly 2 and the
        // composer permits it, so $changed 3 or 0 always redraws.
        if (($changed & 3) == 2 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
        } else {
            if (N.p_2.H()) {
                N.p_2.Q(317394912, $changed, -1, "com.example.work.industry.cashier.ComposableSingletons$CashierScreenKt.lambda-11.<anonymous> (CashierScreen.kt:529)");
            }
            long fontSize = T0.w_2.f(12);
            // The color is fetched from CashierScreen.pendingColorValue() on every run, and the
            // font size is built from 12.
            W0_2.b("订单已收款，等待顾客核对并签单确认；签单后订单转「已结账」。", d_2.i(i_2.a_5, h_2.f(10)), CashierScreen.pendingColorValue(), fontSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 3510, 0, 131056);
            if (N.p_2.H()) {
                N.p_2.P();
            }
        }
    }

    @Override
    public Object invoke(Object $composer, Object $changed) {
        content((Composer) $composer, ((Number) $changed).intValue());
        return H_2.a;
    }
}
