/*
 * Supplies the fixed text "延期" (Postpone) to W0_2.b inside a RowScope. e casts the untyped
 * arguments for invoke, which skips or wraps the call between p_2.Q and p_2.P while p_2.H() holds.
 */
package app.schedule;

import E2.H_2;
import K.W0_2;
import androidx.compose.runtime.Composer;
import N.p_2;
import S2.q_2;
import T2.t_2;
import androidx.compose.foundation.layout.RowScope;

public final class PostponeLabelContent implements q_2 {
    public static final PostponeLabelContent INSTANCE = new PostponeLabelContent();

    @Override
    public Object e(Object scope, Object composer, Object changed) {
        invoke((RowScope) scope, (Composer) composer, ((Number) changed).intValue());
        return H_2.a;
    }

    public final void invoke(RowScope TextButton, Composer composer, int changed) {
        t_2.h(TextButton, "$this$TextButton");
        // Skip when nothing changed since the last composition
        if ((changed & 17) == 16 && composer.getSkipping()) {
            // Example: changed = 16 and a skipping composer skip. changed = 17 masks to 17 and
            // composes.
            composer.skipToGroupEnd();
            return;
        }
        if (p_2.H()) {
            // Key -1770147214 must stay equal to the key of ScheduleScreenComposables.lambda_11.
            p_2.Q(-1770147214, changed, -1, "com.example.app.ui.company.admin.ComposableSingletons$ScheduleScreensKt.lambda-11.<anonymous> (ScheduleScreens.kt:266)");
        }
        W0_2.b("延期", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
        if (p_2.H()) {
            p_2.P();
        }
    }
}
