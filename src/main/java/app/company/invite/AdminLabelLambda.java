/*
 * Supplies the fixed label 管理员 (administrator) for a slot that takes only a composer and flags.
 * The untyped invoke casts and unboxes its arguments and forwards them to the typed invoke. That
 * method either skips the group or passes the label to W0_2.b along with a PaddingKt.j modifier, a
 * theme color and the size w_2.f(10).
 */
package app.company.invite;

import E2.H_2;

import K.S_2;
import K.W0_2;

import androidx.compose.runtime.Composer;

import S2.p_2;

import T0.h_2;
import T0.w_2;

import Z.i_2;

import bind.PaddingKt;

/* compiled from: CompanyScreen.kt */
public final class AdminLabelLambda implements p_2 {
    /**
     * One shared instance; CompanyScreenSingletonsKt wraps it as lambda13 under key 417065632, the
     * same key passed to N.p_2.Q below.
     */
    public static final AdminLabelLambda INSTANCE = new AdminLabelLambda();

    @Override
    public Object invoke(Object composer, Object num) {
        invoke((Composer) composer, ((Number) num).intValue());
        return H_2.a;
    }

    public final void invoke(Composer composer, int i) {
        // (i & 3) ^ 2 is zero only when the low two bits of i equal 2: i = 2 gives 0, so the group
        // is skipped if the composer allows it, while i = 3 gives 1 and the label is emitted.
        if (((i & 3) ^ 2) == 0 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (N.p_2.H()) {
                N.p_2.Q(417065632, i, -1, "com.garmevex.work.ui.company.ComposableSingletons$CompanyScreenKt.lambda-13.<anonymous> (CompanyScreen.kt:555)");
            }
            long fontSize = w_2.f(10);
            long textColor = S_2.a.a(composer, S_2.b).V();
            W0_2.b("管理员", PaddingKt.j(i_2.a_5, h_2.f(6), h_2.f(1)), textColor, fontSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3126, 0, 131056);
            if (N.p_2.H()) {
                N.p_2.P();
            }
        }
    }
}
