/*
 * Supplies the text "新建日程" (New schedule) to W0_2.b with two extra arguments, 16 through w_2.f and
 * M0.p_2.b.d(). There is no RowScope here: invoke takes only the composer and flags, and it skips
 * or brackets the call with N.p_2.Q and N.p_2.P.
 */
package app.schedule;

import E2.H_2;
import K.W0_2;
import androidx.compose.runtime.Composer;
import S2.p_2;
import T0.w_2;

public final class CreateScheduleTitleContent implements p_2 {
    public static final CreateScheduleTitleContent INSTANCE = new CreateScheduleTitleContent();

    @Override
    public Object invoke(Object composer, Object changed) {
        invoke((Composer) composer, ((Number) changed).intValue());
        return H_2.a;
    }

    public final void invoke(Composer composer, int changed) {
        // Skip when nothing changed since the last composition
        if ((changed & 3) == 2 && composer.getSkipping()) {
            // With changed = 2 and a skipping composer the method returns. changed = 3 gives 3 & 3
            // = 3, so it composes.
            composer.skipToGroupEnd();
            return;
        }
        // The full name N.p_2 is needed because the simple name p_2 in this file means the
        // implemented S2.p_2.
        if (N.p_2.H()) {
            N.p_2.Q(1737748878, changed, -1, "com.example.app.ui.company.admin.ComposableSingletons$ScheduleScreensKt.lambda-14.<anonymous> (ScheduleScreens.kt:622)");
        }
        // 131030 is 131070 − 40, and 40 = 8 + 32 lines up with the non-default fourth and sixth
        // arguments. 199686 adds higher bits to the plain 6.
        W0_2.b("新建日程", null, 0L, w_2.f(16), null, M0.p_2.b.d(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 199686, 0, 131030);
        if (N.p_2.H()) {
            N.p_2.P();
        }
    }
}
