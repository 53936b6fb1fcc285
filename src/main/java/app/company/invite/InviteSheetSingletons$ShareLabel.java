/*
 * Same shape as CopyLabel, but passes l0_2.a(a_2.a) and the string 分享 ("share") to P_2.b. Its
 * composition key is -1171953066, the value InviteSheetSingletons gives to c_2.b.
 */
package app.company.invite;

import E2.H_2;

import H.a_2;

import I.l0_2;

import K.P_2;

import androidx.compose.runtime.Composer;

import S2.p_2;

/** Share icon of the invite sheet. */
public final class InviteSheetSingletons$ShareLabel implements p_2 {
    public static final InviteSheetSingletons$ShareLabel INSTANCE = new InviteSheetSingletons$ShareLabel();

    @Override
    public Object invoke(Object composer, Object num) {
        invoke((Composer) composer, ((Number) num).intValue());
        return H_2.a;
    }

    public final void invoke(Composer composer, int $changed) {
        // Skip recomposition when nothing changed
        if ((($changed & 3) ^ 2) == 0 && composer.getSkipping()) {
            // Only low bits equal to binary 10 can skip. For example, $changed 6 gives 6 & 3 = 2
            // and skips if composer.G() is true, while 7 gives 3 and draws.
            composer.skipToGroupEnd();
        } else {
            if (N.p_2.H()) {
                // Opened only under the p_2.H() check and closed by the P call under the same
                // check below.
                N.p_2.Q(-1171953066, $changed, -1, "com.example.work.ui.company.ComposableSingletons$InviteSheetKt.lambda-3.<anonymous> (InviteSheet.kt:132)");
            }
            P_2.b(l0_2.a(a_2.a), "分享", null, 0L, composer, 48, 12);
            if (N.p_2.H()) {
                N.p_2.P();
            }
        }
    }
}
