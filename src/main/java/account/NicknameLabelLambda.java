/*
 * Singleton composable lambda: invoke unpacks composer and flags, and renderContent skips its
 * group or passes "昵称" and w_2.f(12) to W0_2.b; key -139646987 matches nicknameLabel.
 */
package account;

import E2.H_2;

import K.W0_2;

import androidx.compose.runtime.Composer;

import S2.p_2;

import T0.w_2;

public final class NicknameLabelLambda implements p_2 {
    public static final NicknameLabelLambda INSTANCE = new NicknameLabelLambda();

    public final void renderContent(Composer composer, int changed) {
        // Skip when nothing changed and the composer allows skipping
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (N.p_2.H()) {
            N.p_2.Q(-139646987, changed, -1, "com.garmevex.work.ui.me.ComposableSingletons$MeScreenKt.lambda-4.<anonymous> (MeScreen.kt:439)");
        }
        // Shares argument list and trailing ints 3078, 0, 131062 with the other w_2.f(12) lambdas;
        // only the literal differs.
        W0_2.b("昵称", null, 0L, w_2.f(12), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3078, 0, 131062);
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
