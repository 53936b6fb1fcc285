/*
 * Draws the back icon: render passes the vector from g_2.a(a_2.a), the description "返回" and
 * ChatColors' success color to P_2.b, and invoke adapts the untyped two-argument call to render.
 */
package app.chat2;

import E2.H_2;

import H.a_2;

import I.g_2;

import K.P_2;

import androidx.compose.runtime.Composer;

import S2.p_2;

public final class BackIconLambda implements p_2 {
    public static final BackIconLambda INSTANCE = new BackIconLambda();

    public final void render(Composer $composer, int $changed) {
        // Nothing changed: let the composer skip this group.
        if ((($changed & 3) == 2) && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
        } else {
            if (N.p_2.H()) N.p_2.Q(-1033765856, $changed, -1, "com.example.app.ui.chat.ComposableSingletons$GroupInfoScreenKt.lambda-1.<anonymous> (GroupInfoScreen.kt:236)");
            P_2.b(g_2.a(a_2.a), "返回", null, ChatColors.INSTANCE.getSuccessColor(), $composer, 3120, 4);
            // Guarded by the same H() test as the Q call above, so the two run as a pair whenever
            // H() stays true during the body.
            if (N.p_2.H()) N.p_2.P();
        }
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        render((Composer) p1, ((Number) p2).intValue());
        return H_2.a;
    }
}
