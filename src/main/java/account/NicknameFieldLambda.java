/*
 * Singleton composable lambda: invoke casts composer and flags, and renderContent skips its group
 * or passes "编辑昵称" with w_2.f(16) and M0.p_2.b.d() to W0_2.b; key 1669583910 matches
 * nicknameField.
 */
package account;

import E2.H_2;

import K.W0_2;

import androidx.compose.runtime.Composer;

import S2.p_2;

import T0.w_2;

public final class NicknameFieldLambda implements p_2 {
    public static final NicknameFieldLambda INSTANCE = new NicknameFieldLambda();

    public final void renderContent(Composer composer, int changed) {
        // Skip when nothing changed and the composer allows skipping
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (N.p_2.H()) {
            N.p_2.Q(1669583910, changed, -1, "com.garmevex.work.ui.me.ComposableSingletons$MeScreenKt.lambda-3.<anonymous> (MeScreen.kt:433)");
        }
        // Same argument shape and trailing ints as the AiWorkbench and ChangePhone lambdas; only
        // the literal differs.
        W0_2.b("编辑昵称", null, 0L, w_2.f(16), null, M0.p_2.b.d(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 199686, 0, 131030);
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
