/*
 * Composes no output. After the skip check, invoke calls N.p_2.Q and then N.p_2.P with nothing
 * between them, and only when N.p_2.H() is true. ScheduleScreenComposables.lambda_34 holds it
 * under key -648029203.
 */
package app.schedule;

import E2.H_2;
import androidx.compose.runtime.Composer;
import S2.p_2;

public final class ShiftTimeEmptyContent implements p_2 {
    public static final ShiftTimeEmptyContent INSTANCE = new ShiftTimeEmptyContent();

    @Override
    public Object invoke(Object composer, Object changed) {
        invoke((Composer) composer, ((Number) changed).intValue());
        return H_2.a;
    }

    public final void invoke(Composer composer, int changed) {
        // Skip when nothing changed since the last composition
        if ((changed & 3) == 2 && composer.getSkipping()) {
            // Example: changed = 2 and a skipping composer return. Any other masked value reaches
            // the empty bracket.
            composer.skipToGroupEnd();
            return;
        }
        if (N.p_2.H()) {
            N.p_2.Q(-648029203, changed, -1, "com.example.app.ui.company.admin.ComposableSingletons$ScheduleScreensKt.lambda-34.<anonymous> (ScheduleScreens.kt:1160)");
        }
        // Nothing is composed between these calls; they only open and close the bracket.
        if (N.p_2.H()) {
            N.p_2.P();
        }
    }
}
