/*
 * Supplies the text "{顾客姓名}" ({customer name}) to W0_2.b with no RowScope. invoke takes the
 * composer and flags only, and it skips or wraps the call in N.p_2.Q and N.p_2.P.
 */
package app.schedule;

import E2.H_2;
import K.W0_2;
import androidx.compose.runtime.Composer;
import S2.p_2;

public final class CustomerNamePlaceholderContent implements p_2 {
    public static final CustomerNamePlaceholderContent INSTANCE = new CustomerNamePlaceholderContent();

    @Override
    public Object invoke(Object composer, Object changed) {
        invoke((Composer) composer, ((Number) changed).intValue());
        return H_2.a;
    }

    public final void invoke(Composer composer, int changed) {
        // Skip when nothing changed since the last composition
        if ((changed & 3) == 2 && composer.getSkipping()) {
            // Example: changed = 2 plus a skipping composer skip. changed = 3 masks to 3 and
            // composes.
            composer.skipToGroupEnd();
            return;
        }
        if (N.p_2.H()) {
            // Key -2138149489 matches ScheduleScreenComposables.lambda_28.
            N.p_2.Q(-2138149489, changed, -1, "com.example.app.ui.company.admin.ComposableSingletons$ScheduleScreensKt.lambda-28.<anonymous> (ScheduleScreens.kt:879)");
        }
        // The braces are passed literally. Nothing in this class substitutes a name into the
        // placeholder.
        W0_2.b("{顾客姓名}", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
        if (N.p_2.H()) {
            N.p_2.P();
        }
    }
}
