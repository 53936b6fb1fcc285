/*
 * Draws z_2.a(a_2.a) with the string 撤销 ("revoke") through P_2.b. Unlike CopyLabel and ShareLabel,
 * it supplies a fourth argument taken from S_2 instead of 0L. Skip and trace handling match the
 * other invite sheet lambdas.
 */
package app.company.invite;

import E2.H_2;

import H.a_2;

import I.z_2;

import K.P_2;
import K.S_2;

import androidx.compose.runtime.Composer;

import S2.p_2;

/** Revoke icon of the invite sheet, tinted with the theme's error colour. */
public final class InviteSheetSingletons$CancelLabel implements p_2 {
    public static final InviteSheetSingletons$CancelLabel INSTANCE = new InviteSheetSingletons$CancelLabel();

    @Override
    public Object invoke(Object composer, Object num) {
        invoke((Composer) composer, ((Number) num).intValue());
        return H_2.a;
    }

    public final void invoke(Composer composer, int $changed) {
        // Skip recomposition when nothing changed
        if ((($changed & 3) ^ 2) == 0 && composer.getSkipping()) {
            // Taken for $changed values such as 2 or 6 when composer.G() is true. In that case S_2
            // is not read at all.
            composer.skipToGroupEnd();
        } else {
            if (N.p_2.H()) {
                N.p_2.Q(-1547786537, $changed, -1, "com.example.work.ui.company.ComposableSingletons$InviteSheetKt.lambda-4.<anonymous> (InviteSheet.kt:134)");
            }
            // The fourth argument is looked up through the composer on every run that does not
            // skip rather than cached. The final integer is 4 here against 12 in the lambdas that
            // pass 0L.
            P_2.b(z_2.a(a_2.a), "撤销", null, S_2.a.a(composer, S_2.b).o(), composer, 48, 4);
            if (N.p_2.H()) {
                N.p_2.P();
            }
        }
    }
}
