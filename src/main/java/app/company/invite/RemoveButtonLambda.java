/*
 * Supplies the fixed label 移出 (remove) for a RowScope slot checked under the name
 * $this$TextButton. The typed invoke either skips the group or passes the label to W0_2.b with one
 * non-default argument, a color.
 */
package app.company.invite;

import E2.H_2;

import K.S_2;
import K.W0_2;

import androidx.compose.runtime.Composer;
import N.p_2;

import S2.q_2;

import T2.t_2;

import androidx.compose.foundation.layout.RowScope;

/* compiled from: CompanyScreen.kt */
public final class RemoveButtonLambda implements q_2 {
    public static final RemoveButtonLambda INSTANCE = new RemoveButtonLambda();

    @Override
    public Object e(Object buttonScope, Object composer, Object num) {
        invoke((RowScope) buttonScope, (Composer) composer, ((Number) num).intValue());
        return H_2.a;
    }

    public final void invoke(RowScope TextButton, Composer composer, int i) {
        t_2.h(TextButton, "$this$TextButton");
        if (((i & 17) ^ 16) == 0 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (p_2.H()) {
                p_2.Q(-1846950240, i, -1, "com.garmevex.work.ui.company.ComposableSingletons$CompanyScreenKt.lambda-4.<anonymous> (CompanyScreen.kt:499)");
            }
            // The color is read during composition from S_2.a.a(composer, S_2.b).o() and passed as
            // the third argument; RemoveCompanyButtonLambda reads the same value.
            W0_2.b("移出", null, S_2.a.a(composer, S_2.b).o(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131066);
            if (p_2.H()) {
                p_2.P();
            }
        }
    }
}
