/*
 * Emits the fixed "AI" label: invoke unboxes the composer and change flags for render, which
 * either skips or passes the text, a modifier from d_2.j with h_2.f(5) and h_2.f(1),
 * GroupInfoScreenKt's agent text color and w_2.f(10) to W0_2.b.
 */
package app.chat2;

import E2.H_2;

import K.W0_2;

import androidx.compose.runtime.Composer;

import S2.p_2;

import T0.h_2;
import T0.w_2;

import Z.i_2;

import androidx.compose.foundation.layout.d_2;

public final class AiLabelLambda implements p_2 {
    public static final AiLabelLambda INSTANCE = new AiLabelLambda();

    /**
     * With $changed of 2 the mask yields 2, so a skipping composer jumps to the group end; 0 or 1
     * yields another value and the label is always drawn.
     */
    public final void render(Composer $composer, int $changed) {
        // Nothing changed: let the composer skip this group.
        if ((($changed & 3) == 2) && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
        } else {
            if (N.p_2.H()) N.p_2.Q(96340754, $changed, -1, "com.example.app.ui.chat.ComposableSingletons$GroupInfoScreenKt.lambda-11.<anonymous> (GroupInfoScreen.kt:689)");
            W0_2.b("AI", d_2.j(i_2.a_5, h_2.f(5), h_2.f(1)), GroupInfoScreenKt.getAgentTextColor(), w_2.f(10), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 3510, 0, 131056);
            if (N.p_2.H()) N.p_2.P();
        }
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        render((Composer) p1, ((Number) p2).intValue());
        return H_2.a;
    }
}
