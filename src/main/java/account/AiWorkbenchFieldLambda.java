/*
 * Singleton composable lambda: invoke casts its two arguments and calls renderContent, which
 * either skips its group or passes a fixed escaped string literal, w_2.f(16) and M0.p_2.b.d() to
 * W0_2.b, with key 966464892 shared with aiWorkbenchField.
 */
package account;

import E2.H_2;

import K.W0_2;

import androidx.compose.runtime.Composer;

import S2.p_2;

import T0.w_2;

public final class AiWorkbenchFieldLambda implements p_2 {
    public static final AiWorkbenchFieldLambda INSTANCE = new AiWorkbenchFieldLambda();

    public final void renderContent(Composer composer, int changed) {
        // Skip when nothing changed and the composer allows skipping
        if ((changed & 3) == 2 && composer.getSkipping()) {
            // Example: changed = 2 gives 2 & 3 == 2, so a skipping composer jumps to the group
            // end; changed = 3 masks to 3 and the body runs.
            composer.skipToGroupEnd();
            return;
        }
        if (N.p_2.H()) {
            N.p_2.Q(966464892, changed, -1, "com.garmevex.work.ui.me.ComposableSingletons$MeScreenKt.lambda-6.<anonymous> (MeScreen.kt:477)");
        }
        W0_2.b("\u667a\u989cAI\u5de5\u4f5c\u53f0", null, 0L, w_2.f(16), null, M0.p_2.b.d(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 199686, 0, 131030);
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
