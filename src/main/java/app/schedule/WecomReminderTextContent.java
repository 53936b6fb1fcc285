/*
 * Supplies a hint, "企微提醒顾客文案（留空用企业默认）" (customer reminder message text; leave blank to use the
 * enterprise default), to W0_2.b with 12 through w_2.f as its fourth argument. invoke has no
 * RowScope and skips or wraps the call in N.p_2.Q and N.p_2.P.
 */
package app.schedule;

import E2.H_2;
import K.W0_2;
import androidx.compose.runtime.Composer;
import S2.p_2;
import T0.w_2;

public final class WecomReminderTextContent implements p_2 {
    public static final WecomReminderTextContent INSTANCE = new WecomReminderTextContent();

    @Override
    public Object invoke(Object composer, Object changed) {
        invoke((Composer) composer, ((Number) changed).intValue());
        return H_2.a;
    }

    public final void invoke(Composer composer, int changed) {
        // Skip when nothing changed since the last composition
        if ((changed & 3) == 2 && composer.getSkipping()) {
            // changed = 2 with a skipping composer returns. changed = 3 gives 3, so it composes.
            composer.skipToGroupEnd();
            return;
        }
        if (N.p_2.H()) {
            // Key 339694452 must match ScheduleScreenComposables.lambda_18.
            N.p_2.Q(339694452, changed, -1, "com.example.app.ui.company.admin.ComposableSingletons$ScheduleScreensKt.lambda-18.<anonymous> (ScheduleScreens.kt:681)");
        }
        // 131062 is 131070 − 8, so only bit 3, matching the fourth argument, is cleared. The 3078
        // flag is 3072 above the plain 6.
        W0_2.b("企微提醒顾客文案（留空用企业默认）", null, 0L, w_2.f(12), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3078, 0, 131062);
        if (N.p_2.H()) {
            N.p_2.P();
        }
    }
}
