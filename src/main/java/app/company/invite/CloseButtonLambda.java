/*
 * Supplies the fixed label 关闭 (close) for a RowScope slot checked under the name $this$TextButton.
 * The typed invoke either skips the group or passes the label with default arguments to W0_2.b.
 */
package app.company.invite;

import E2.H_2;

import K.W0_2;

import androidx.compose.runtime.Composer;
import N.p_2;

import S2.q_2;

import T2.t_2;

import androidx.compose.foundation.layout.RowScope;

/* compiled from: CompanyScreen.kt */
public final class CloseButtonLambda implements q_2 {
    public static final CloseButtonLambda INSTANCE = new CloseButtonLambda();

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
            // The H() check guards both Q and the later P, so the two calls run together or not at
            // all; Q receives 2128176221, the same key that lambda8 is registered under.
            if (p_2.H()) {
                p_2.Q(2128176221, i, -1, "com.garmevex.work.ui.company.ComposableSingletons$CompanyScreenKt.lambda-8.<anonymous> (CompanyScreen.kt:529)");
            }
            W0_2.b("关闭", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
            if (p_2.H()) {
                p_2.P();
            }
        }
    }
}
