/*
 * Passes the string 对方手机号（需已注册） ("the other party's phone number, must be registered") and
 * w_2.f(12) to W0_2.b. The boxed invoke unboxes the flags and returns H_2.a. The skip rule is the
 * two-argument form, with no receiver.
 */
package app.company.invite;

import E2.H_2;

import K.W0_2;

import androidx.compose.runtime.Composer;

import S2.p_2;

import T0.w_2;

/** Hint text of the phone number field. */
public final class InviteSheetSingletons$PhoneHintText implements p_2 {
    public static final InviteSheetSingletons$PhoneHintText INSTANCE = new InviteSheetSingletons$PhoneHintText();

    @Override
    public Object invoke(Object composer, Object num) {
        invoke((Composer) composer, ((Number) num).intValue());
        return H_2.a;
    }

    public final void invoke(Composer composer, int $changed) {
        // Skip recomposition when nothing changed
        if ((($changed & 3) ^ 2) == 0 && composer.getSkipping()) {
            // Skipped work means W0_2.b and w_2.f are not called, so nothing here is re-evaluated.
            composer.skipToGroupEnd();
        } else {
            if (N.p_2.H()) {
                N.p_2.Q(1475777812, $changed, -1, "com.example.work.ui.company.ComposableSingletons$InviteSheetKt.lambda-5.<anonymous> (InviteSheet.kt:153)");
            }
            // Compared with the plain labels, the fourth argument is w_2.f(12) instead of 0L. The
            // integers are 3078 instead of 6 and 131062 instead of 131070, the last two differing
            // only in bit 3.
            W0_2.b("对方手机号（需已注册）", null, 0L, w_2.f(12), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3078, 0, 131062);
            if (N.p_2.H()) {
                N.p_2.P();
            }
        }
    }
}
