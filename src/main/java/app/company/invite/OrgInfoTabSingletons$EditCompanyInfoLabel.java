/*
 * Two-argument lambda that passes 编辑公司信息 ("edit company info") to W0_2.b. Besides the string, it
 * supplies w_2.f(16) as the fourth argument and M0.p_2.b.d() as the sixth. It shares the
 * low-two-bits skip rule of the other p_2 lambdas.
 */
package app.company.invite;

import E2.H_2;

import K.W0_2;

import androidx.compose.runtime.Composer;

import S2.p_2;

import T0.w_2;

/** Title text of the company info edit dialog. */
public final class OrgInfoTabSingletons$EditCompanyInfoLabel implements p_2 {
    public static final OrgInfoTabSingletons$EditCompanyInfoLabel INSTANCE = new OrgInfoTabSingletons$EditCompanyInfoLabel();

    @Override
    public Object invoke(Object composer, Object num) {
        invoke((Composer) composer, ((Number) num).intValue());
        return H_2.a;
    }

    public final void invoke(Composer composer, int $changed) {
        // Skip recomposition when nothing changed
        if ((($changed & 3) ^ 2) == 0 && composer.getSkipping()) {
            // Reached when the low two bits of $changed equal binary 10, for example 2 or 6, and
            // composer.G() is true.
            composer.skipToGroupEnd();
        } else {
            if (N.p_2.H()) {
                N.p_2.Q(9016771, $changed, -1, "com.example.work.ui.company.ComposableSingletons$OrgInfoTabKt.lambda-3.<anonymous> (OrgInfoTab.kt:123)");
            }
            // The extra arguments come with different integers than the plain labels: 199686
            // instead of 6, and 131030 instead of 131070, which differ in bits 3 and 5.
            W0_2.b("编辑公司信息", null, 0L, w_2.f(16), null, M0.p_2.b.d(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 199686, 0, 131030);
            if (N.p_2.H()) {
                N.p_2.P();
            }
        }
    }
}
