/*
 * Shows the fixed "移出成员" label: invoke unboxes the composer and flags for render, which skips when
 * nothing changed or otherwise passes the text with default styling to W0_2.b.
 */
package app.chat2;

import E2.H_2;

import K.W0_2;

import androidx.compose.runtime.Composer;

import S2.p_2;

public final class RemoveMemberLabelLambda implements p_2 {
    public static final RemoveMemberLabelLambda INSTANCE = new RemoveMemberLabelLambda();

    public final void render(Composer $composer, int $changed) {
        // Nothing changed: let the composer skip this group.
        if (($changed & 3) == 2 && $composer.getSkipping()) {
            // Reached only when $changed masked with 3 equals 2, as with $changed 2, and the
            // composer is skipping; 0 or 1 always draw.
            $composer.skipToGroupEnd();
        } else {
            if (N.p_2.H()) N.p_2.Q(213301115, $changed, -1, "com.example.app.ui.chat.ComposableSingletons$GroupInfoScreenKt.lambda-9.<anonymous> (GroupInfoScreen.kt:392)");
            W0_2.b("移出成员", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 6, 0, 131070);
            if (N.p_2.H()) N.p_2.P();
        }
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        render((Composer) p1, ((Number) p2).intValue());
        return H_2.a;
    }
}
