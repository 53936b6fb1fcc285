/*
 * Singleton composable lambda: invoke casts composer and flags, and renderContent skips its group
 * or passes "修改手机号" with w_2.f(16) and M0.p_2.b.d() to W0_2.b; key -1291708034 matches
 * changePhoneField.
 */
package account;

import E2.H_2;

import K.W0_2;

import androidx.compose.runtime.Composer;

import S2.p_2;

import T0.w_2;

public final class ChangePhoneFieldLambda implements p_2 {
    public static final ChangePhoneFieldLambda INSTANCE = new ChangePhoneFieldLambda();

    public final void renderContent(Composer composer, int changed) {
        // Skip when nothing changed and the composer allows skipping
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (N.p_2.H()) {
            N.p_2.Q(-1291708034, changed, -1, "com.garmevex.work.ui.me.ComposableSingletons$MeScreenKt.lambda-12.<anonymous> (MeScreen.kt:607)");
        }
        W0_2.b("修改手机号", null, 0L, w_2.f(16), null, M0.p_2.b.d(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 199686, 0, 131030);
        if (N.p_2.H()) {
            N.p_2.P();
        }
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        // Returns H_2.a whatever renderContent did, so the return value carries nothing from the
        // content call; a non-Number changed fails the cast first.
        renderContent((Composer) composer, ((Number) changed).intValue());
        return H_2.a;
    }
}
