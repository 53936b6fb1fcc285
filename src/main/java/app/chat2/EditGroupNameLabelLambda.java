/*
 * Shows the fixed "修改群聊名称" label: invoke unboxes the composer and flags for render, which skips
 * when nothing changed or otherwise passes the text with default styling to W0_2.b.
 */
package app.chat2;

import E2.H_2;

import K.W0_2;

import androidx.compose.runtime.Composer;

import S2.p_2;

public final class EditGroupNameLabelLambda implements p_2 {
    public static final EditGroupNameLabelLambda INSTANCE = new EditGroupNameLabelLambda();

    public final void render(Composer $composer, int $changed) {
        // Nothing changed: let the composer skip this group.
        if (($changed & 3) == 2 && $composer.getSkipping()) {
            // Reached only when the low two flag bits equal 2, as with $changed 2, and the
            // composer is skipping; 0 or 1 always draw.
            $composer.skipToGroupEnd();
        } else {
            if (N.p_2.H()) N.p_2.Q(-1104805427, $changed, -1, "com.example.app.ui.chat.ComposableSingletons$GroupInfoScreenKt.lambda-4.<anonymous> (GroupInfoScreen.kt:365)");
            W0_2.b("修改群聊名称", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 6, 0, 131070);
            if (N.p_2.H()) N.p_2.P();
        }
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        render((Composer) p1, ((Number) p2).intValue());
        return H_2.a;
    }
}
