/*
 * Supplies the fixed text "自定义（5-240 分钟）" (Custom, 5–240 minutes) to W0_2.b without a RowScope.
 * invoke either skips or brackets the call with N.p_2.Q and N.p_2.P.
 */
package app.schedule;

import E2.H_2;
import K.W0_2;
import androidx.compose.runtime.Composer;
import S2.p_2;

public final class CustomDurationLabelContent implements p_2 {
    public static final CustomDurationLabelContent INSTANCE = new CustomDurationLabelContent();

    @Override
    public Object invoke(Object composer, Object changed) {
        invoke((Composer) composer, ((Number) changed).intValue());
        return H_2.a;
    }

    public final void invoke(Composer composer, int changed) {
        // Skip when nothing changed since the last composition
        if ((changed & 3) == 2 && composer.getSkipping()) {
            // Example: changed = 2 and a skipping composer end here. changed = 3 gives 3, which is
            // not 2, so composition runs.
            composer.skipToGroupEnd();
            return;
        }
        if (N.p_2.H()) {
            // Key -116663896 pairs with ScheduleScreenComposables.lambda_25.
            N.p_2.Q(-116663896, changed, -1, "com.example.app.ui.company.admin.ComposableSingletons$ScheduleScreensKt.lambda-25.<anonymous> (ScheduleScreens.kt:855)");
        }
        // The 5–240 range exists only in this text. Nothing in this class checks any value against
        // it.
        W0_2.b("自定义（5-240 分钟）", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
        if (N.p_2.H()) {
            N.p_2.P();
        }
    }
}
