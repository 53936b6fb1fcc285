/*
 * Builds the content of a RowScope slot checked under the name $this$OutlinedButton from three
 * calls made in a fixed order. P_2.b is called first with V_2.a(a_2.a) and a SizeKt.p modifier of
 * h_2.f(18). Next comes j0_2.a with a SizeKt.t modifier of h_2.f(6). Last, W0_2.b receives the
 * label 邀请成员 (invite member) at size w_2.f(13).
 */
package app.company.invite;

import E2.H_2;

import H.a_2;

import I.V_2;

import K.P_2;
import K.W0_2;

import androidx.compose.runtime.Composer;
import N.p_2;

import S2.q_2;

import T0.h_2;
import T0.w_2;

import T2.t_2;

import Z.i_2;

import bind.SizeKt;

import androidx.compose.foundation.layout.RowScope;
import u.j0_2;

/* compiled from: CompanyScreen.kt */
public final class InviteMemberButtonLambda implements q_2 {
    public static final InviteMemberButtonLambda INSTANCE = new InviteMemberButtonLambda();

    @Override
    public Object e(Object buttonScope, Object composer, Object num) {
        invoke((RowScope) buttonScope, (Composer) composer, ((Number) num).intValue());
        return H_2.a;
    }

    public final void invoke(RowScope OutlinedButton, Composer composer, int i) {
        t_2.h(OutlinedButton, "$this$OutlinedButton");
        if (((i & 17) ^ 16) == 0 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (p_2.H()) {
                p_2.Q(1069727114, i, -1, "com.garmevex.work.ui.company.ComposableSingletons$CompanyScreenKt.lambda-3.<anonymous> (CompanyScreen.kt:423)");
            }
            // The three calls go to one composer in this order, with j0_2.a between the other two;
            // reordering them changes their sequence within the group.
            P_2.b(V_2.a(a_2.a), null, SizeKt.p(i_2.a_5, h_2.f(18)), 0L, composer, 432, 8);
            j0_2.a(SizeKt.t(i_2.a_5, h_2.f(6)), composer, 6);
            // Unlike the default-only labels, this call passes w_2.f(13) as the fourth argument,
            // which sets the label's size.
            W0_2.b("邀请成员", null, 0L, w_2.f(13), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3078, 0, 131062);
            if (p_2.H()) {
                p_2.P();
            }
        }
    }
}
