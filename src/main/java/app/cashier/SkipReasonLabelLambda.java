/*
 * Supplies the field label 跳过原因（必填） (Skip reason, required) as a two-argument composable, wrapped
 * once as skipReasonLabelLambda under key -478880972.
 */
package app.cashier;

import E2.H_2;

import K.W0_2;

import androidx.compose.runtime.Composer;

import S2.p_2;

public final class SkipReasonLabelLambda implements p_2 {
    public static final SkipReasonLabelLambda INSTANCE = new SkipReasonLabelLambda();

    public final void content(Composer $composer, int $changed) {
        // The body is left untouched only if $changed & 3 is 2 and the composer is skipping. For
        // example, 2 can skip, but 3, with bit 0 set, always redraws.
        if (($changed & 3) == 2 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
        } else {
            if (N.p_2.H()) {
                N.p_2.Q(-478880972, $changed, -1, "com.example.work.industry.cashier.ComposableSingletons$CashierScreenKt.lambda-9.<anonymous> (CashierScreen.kt:471)");
            }
            W0_2.b("跳过原因（必填）", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 6, 0, 131070);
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
