/*
 * Singleton composable lambda: invoke casts composer and flags, and renderContent skips its group
 * or passes "确认新密码" with w_2.f(12) to W0_2.b; key -1054646366 matches confirmPasswordField.
 */
package account;

import E2.H_2;

import K.W0_2;

import androidx.compose.runtime.Composer;

import S2.p_2;

import T0.w_2;

public final class ConfirmPasswordFieldLambda implements p_2 {
    public static final ConfirmPasswordFieldLambda INSTANCE = new ConfirmPasswordFieldLambda();

    public final void renderContent(Composer composer, int changed) {
        // Skip when nothing changed and the composer allows skipping
        if ((changed & 3) == 2 && composer.getSkipping()) {
            // Example: changed = 6 masks to 2 and can skip; changed = 7 masks to 3 and renders.
            composer.skipToGroupEnd();
            return;
        }
        if (N.p_2.H()) {
            N.p_2.Q(-1054646366, changed, -1, "com.garmevex.work.ui.me.ComposableSingletons$MeScreenKt.lambda-10.<anonymous> (MeScreen.kt:562)");
        }
        W0_2.b("确认新密码", null, 0L, w_2.f(12), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3078, 0, 131062);
        if (N.p_2.H()) {
            N.p_2.P();
        }
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        renderContent((Composer) composer, ((Number) changed).intValue());
        return H_2.a;
    }
}
