/*
 * Supplies the fixed text "完成" (Done) to W0_2.b inside a RowScope. e casts the untyped arguments
 * for invoke, which skips or brackets the call with p_2.Q and p_2.P while p_2.H() holds.
 */
package app.schedule;

import E2.H_2;
import K.W0_2;
import androidx.compose.runtime.Composer;
import N.p_2;
import S2.q_2;
import T2.t_2;
import androidx.compose.foundation.layout.RowScope;

public final class DoneLabelContent implements q_2 {
    public static final DoneLabelContent INSTANCE = new DoneLabelContent();

    @Override
    public Object e(Object scope, Object composer, Object changed) {
        invoke((RowScope) scope, (Composer) composer, ((Number) changed).intValue());
        return H_2.a;
    }

    public final void invoke(RowScope TextButton, Composer composer, int changed) {
        t_2.h(TextButton, "$this$TextButton");
        // Skip when nothing changed since the last composition
        if ((changed & 17) == 16 && composer.getSkipping()) {
            // Example: changed = 16 and a skipping composer skip. changed = 17 masks to 17, so the
            // text is composed.
            composer.skipToGroupEnd();
            return;
        }
        if (p_2.H()) {
            // Key -1951901600 must equal the key that ScheduleScreenComposables.lambda_10 passes
            // to c_2.b.
            p_2.Q(-1951901600, changed, -1, "com.example.app.ui.company.admin.ComposableSingletons$ScheduleScreensKt.lambda-10.<anonymous> (ScheduleScreens.kt:265)");
        }
        W0_2.b("完成", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
        if (p_2.H()) {
            p_2.P();
        }
    }
}
