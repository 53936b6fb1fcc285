/*
 * Passes the placeholder text 写评论… to W0_2.b as a scope-less piece, wrapped as
 * WorkCenterComposables.writeCommentHint under -1271152581. The import of S2.p_2 takes the simple
 * name p_2, so the trace helpers are written with their full name, N.p_2.
 */
package app.workcenter.ui;

import E2.H_2;
import K.W0_2;
import androidx.compose.runtime.Composer;
import S2.p_2;

public final class WriteCommentHint implements p_2 {
    public static final WriteCommentHint $instance = new WriteCommentHint();

    public final void content(Composer composer, int changed) {
        // Skip recomposition when nothing changed.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (N.p_2.H()) {
                N.p_2.Q(-1271152581, changed, -1, "com.example.wework.ui.apps.ComposableSingletons$WorkCenterScreenKt.lambda-10.<anonymous> (WorkCenterScreen.kt:535)");
            }
            W0_2.b("写评论…", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
            if (N.p_2.H()) {
                N.p_2.P();
            }
        }
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        content((Composer) composer, ((Number) changed).intValue());
        return H_2.a;
    }
}
