/*
 * Singleton composable lambda whose RowScope receiver is checked by t_2.h before renderContent
 * skips its group or passes "退出登录" to W0_2.b; key -2030938068, lambda-1 in the Q string, is the
 * one logoutButton uses.
 */
package account;

import E2.H_2;

import K.W0_2;

import androidx.compose.runtime.Composer;
import N.p_2;

import S2.q_2;

import T2.t_2;

import androidx.compose.foundation.layout.RowScope;

public final class LogoutButtonLambda implements q_2 {
    public static final LogoutButtonLambda INSTANCE = new LogoutButtonLambda();

    public final void renderContent(RowScope OutlinedButton, Composer composer, int changed) {
        // Unlike the cancel and close lambdas, the receiver name passed here is
        // "$this$OutlinedButton", so a copied TextButton lambda needs this string changed too.
        t_2.h(OutlinedButton, "$this$OutlinedButton");
        // Skip when nothing changed and the composer allows skipping
        if ((changed & 17) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (p_2.H()) {
            p_2.Q(-2030938068, changed, -1, "com.garmevex.work.ui.me.ComposableSingletons$MeScreenKt.lambda-1.<anonymous> (MeScreen.kt:336)");
        }
        W0_2.b("退出登录", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
        if (p_2.H()) {
            p_2.P();
        }
    }

    @Override
    public Object e(Object scope, Object composer, Object changed) {
        renderContent((RowScope) scope, (Composer) composer, ((Number) changed).intValue());
        return H_2.a;
    }
}
