/*
 * Stateless lambda that takes a button receiver, a composer and change flags. It either skips the
 * work or hands the fixed label 生成邀请码（7 天有效 · 限 20 人） to W0_2.b. The stated 7-day and 20-person
 * limits are only display text here; nothing in this code enforces them.
 */
package app.company.invite;

import E2.H_2;

import K.W0_2;

import androidx.compose.runtime.Composer;
import N.p_2;

import S2.q_2;

import T2.t_2;

import androidx.compose.foundation.layout.RowScope;

/** Text content of the button that generates an invite code. */
public final class InviteSheetSingletons$GenerateCodeButton implements q_2 {
    public static final InviteSheetSingletons$GenerateCodeButton INSTANCE = new InviteSheetSingletons$GenerateCodeButton();

    @Override
    public Object e(Object buttonScope, Object composer, Object num) {
        // The unchecked casts throw ClassCastException if the caller passes other types, and num
        // must be a Number before it is unboxed.
        invoke((RowScope) buttonScope, (Composer) composer, ((Number) num).intValue());
        return H_2.a;
    }

    public final void invoke(RowScope Button, Composer composer, int $changed) {
        // This runs before the skip test, so it applies on every call, including calls that skip.
        t_2.h(Button, "$this$Button");
        // Skip recomposition when nothing changed
        if ((($changed & 17) ^ 16) == 0 && composer.getSkipping()) {
            // Reached only when bit 4 of $changed is set, bit 0 is clear and composer.G() is true.
            // For example, 16 gives ((16 & 17) ^ 16) = 0 and may skip, while 17 or 0 always draws.
            composer.skipToGroupEnd();
        } else {
            // The same p_2.H() test wraps Q and P, so each start call is paired with its end call.
            if (p_2.H()) {
                p_2.Q(1499353103, $changed, -1, "com.example.work.ui.company.ComposableSingletons$InviteSheetKt.lambda-1.<anonymous> (InviteSheet.kt:94)");
            }
            W0_2.b("生成邀请码（7 天有效 · 限 20 人）", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
            if (p_2.H()) {
                p_2.P();
            }
        }
    }
}
