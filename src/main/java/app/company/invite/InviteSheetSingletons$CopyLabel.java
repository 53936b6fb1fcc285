/*
 * Stateless lambda that, unless it skips, passes w_2.a(a_2.a) and the string 复制 ("copy") to P_2.b.
 * The boxed invoke unboxes the flags and returns H_2.a.
 */
package app.company.invite;

import E2.H_2;

import H.a_2;

import I.w_2;

import K.P_2;

import androidx.compose.runtime.Composer;

import S2.p_2;

/** Copy icon of the invite sheet. */
public final class InviteSheetSingletons$CopyLabel implements p_2 {
    public static final InviteSheetSingletons$CopyLabel INSTANCE = new InviteSheetSingletons$CopyLabel();

    @Override
    public Object invoke(Object composer, Object num) {
        invoke((Composer) composer, ((Number) num).intValue());
        return H_2.a;
    }

    public final void invoke(Composer composer, int $changed) {
        // Skip recomposition when nothing changed
        if ((($changed & 3) ^ 2) == 0 && composer.getSkipping()) {
            // Skips only when the low two bits of $changed are exactly binary 10 and composer.G()
            // holds. For example, $changed 2 gives (2 & 3) ^ 2 = 0, but 3 or 0 draws.
            composer.skipToGroupEnd();
        } else {
            if (N.p_2.H()) {
                N.p_2.Q(923279007, $changed, -1, "com.example.work.ui.company.ComposableSingletons$InviteSheetKt.lambda-2.<anonymous> (InviteSheet.kt:124)");
            }
            // The trailing 12 differs from CancelLabel's 4, which passes a computed fourth
            // argument where this passes 0L.
            P_2.b(w_2.a(a_2.a), "复制", null, 0L, composer, 48, 12);
            if (N.p_2.H()) {
                N.p_2.P();
            }
        }
    }
}
