/*
 * Supplies the fixed text "自定义提前" (Custom lead time) to W0_2.b without any RowScope. invoke takes
 * only the composer and flags, and it skips or wraps the call between N.p_2.Q and N.p_2.P.
 */
package app.schedule;

import E2.H_2;
import K.W0_2;
import androidx.compose.runtime.Composer;
import S2.p_2;

public final class CustomAdvanceLabelContent implements p_2 {
    public static final CustomAdvanceLabelContent INSTANCE = new CustomAdvanceLabelContent();

    @Override
    public Object invoke(Object composer, Object changed) {
        invoke((Composer) composer, ((Number) changed).intValue());
        return H_2.a;
    }

    public final void invoke(Composer composer, int changed) {
        // Skip when nothing changed since the last composition
        if ((changed & 3) == 2 && composer.getSkipping()) {
            // changed = 2 with a skipping composer returns here. changed = 0 masks to 0, so the
            // text is composed.
            composer.skipToGroupEnd();
            return;
        }
        // Written as N.p_2 because p_2 alone names the S2.p_2 interface imported in this file.
        if (N.p_2.H()) {
            // Key -278567307 matches ScheduleScreenComposables.lambda_26, which is a Function2.
            N.p_2.Q(-278567307, changed, -1, "com.example.app.ui.company.admin.ComposableSingletons$ScheduleScreensKt.lambda-26.<anonymous> (ScheduleScreens.kt:868)");
        }
        W0_2.b("自定义提前", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
        if (N.p_2.H()) {
            N.p_2.P();
        }
    }
}
