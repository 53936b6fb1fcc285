/*
 * Supplies the same 移出企业 (remove from company) label as RemoveCompanyButtonLambda, but for a slot
 * that takes only a composer and flags. It sets a size and a weight in place of a color.
 */
package app.company.invite;

import E2.H_2;

import K.W0_2;

import androidx.compose.runtime.Composer;

import S2.p_2;

import T0.w_2;

/* compiled from: CompanyScreen.kt */
public final class RemoveCompanyTextLambda implements p_2 {
    public static final RemoveCompanyTextLambda INSTANCE = new RemoveCompanyTextLambda();

    @Override
    public Object invoke(Object composer, Object num) {
        invoke((Composer) composer, ((Number) num).intValue());
        return H_2.a;
    }

    public final void invoke(Composer composer, int i) {
        // Unlike the RowScope lambdas, this one tests only the low two bits of i; they must equal
        // 2, as with i = 2, for skipping to be possible.
        if (((i & 3) ^ 2) == 0 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (N.p_2.H()) {
                N.p_2.Q(-623935257, i, -1, "com.garmevex.work.ui.company.ComposableSingletons$CompanyScreenKt.lambda-6.<anonymous> (CompanyScreen.kt:490)");
            }
            // The size w_2.f(16) goes in the fourth position and M0.p_2.b.d() in the sixth; every
            // other argument is left at its default.
            W0_2.b("移出企业", null, 0L, w_2.f(16), null, M0.p_2.b.d(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 199686, 0, 131030);
            if (N.p_2.H()) {
                N.p_2.P();
            }
        }
    }
}
