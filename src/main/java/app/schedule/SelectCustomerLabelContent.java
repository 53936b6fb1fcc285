/*
 * Supplies the text "选择客户" (Select customer) to W0_2.b with 16 through w_2.f and M0.p_2.b.d() as
 * extra arguments. There is no RowScope, and invoke skips or wraps the call between N.p_2.Q and
 * N.p_2.P.
 */
package app.schedule;

import E2.H_2;
import K.W0_2;
import androidx.compose.runtime.Composer;
import S2.p_2;
import T0.w_2;

public final class SelectCustomerLabelContent implements p_2 {
    public static final SelectCustomerLabelContent INSTANCE = new SelectCustomerLabelContent();

    @Override
    public Object invoke(Object composer, Object changed) {
        invoke((Composer) composer, ((Number) changed).intValue());
        return H_2.a;
    }

    public final void invoke(Composer composer, int changed) {
        // Skip when nothing changed since the last composition
        if ((changed & 3) == 2 && composer.getSkipping()) {
            // changed = 2 with a skipping composer returns. changed = 3 masks to 3, so it
            // composes.
            composer.skipToGroupEnd();
            return;
        }
        if (N.p_2.H()) {
            // Key 1603188663 pairs with ScheduleScreenComposables.lambda_21.
            N.p_2.Q(1603188663, changed, -1, "com.example.app.ui.company.admin.ComposableSingletons$ScheduleScreensKt.lambda-21.<anonymous> (ScheduleScreens.kt:709)");
        }
        // 131030 = 131070 − 40, and 40 = 8 + 32 lines up with the supplied fourth and sixth
        // arguments, as in the other title contents.
        W0_2.b("选择客户", null, 0L, w_2.f(16), null, M0.p_2.b.d(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 199686, 0, 131030);
        if (N.p_2.H()) {
            N.p_2.P();
        }
    }
}
