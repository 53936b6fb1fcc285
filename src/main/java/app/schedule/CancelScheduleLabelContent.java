/*
 * Supplies the fixed text "取消日程" (Cancel schedule) to W0_2.b inside a RowScope, with a third
 * argument taken from S_2. e casts the untyped arguments for invoke, which skips or makes the call
 * between p_2.Q and p_2.P.
 */
package app.schedule;

import E2.H_2;
import K.S_2;
import K.W0_2;
import androidx.compose.runtime.Composer;
import N.p_2;
import S2.q_2;
import T2.t_2;
import androidx.compose.foundation.layout.RowScope;

public final class CancelScheduleLabelContent implements q_2 {
    public static final CancelScheduleLabelContent INSTANCE = new CancelScheduleLabelContent();

    @Override
    public Object e(Object scope, Object composer, Object changed) {
        invoke((RowScope) scope, (Composer) composer, ((Number) changed).intValue());
        return H_2.a;
    }

    public final void invoke(RowScope TextButton, Composer composer, int changed) {
        t_2.h(TextButton, "$this$TextButton");
        // Skip when nothing changed since the last composition
        if ((changed & 17) == 16 && composer.getSkipping()) {
            // changed = 16 with a skipping composer skips. changed = 17 gives 17, so the call
            // runs.
            composer.skipToGroupEnd();
            return;
        }
        if (p_2.H()) {
            // Key -1202224805 must equal the key that ScheduleScreenComposables.lambda_12 uses.
            p_2.Q(-1202224805, changed, -1, "com.example.app.ui.company.admin.ComposableSingletons$ScheduleScreensKt.lambda-12.<anonymous> (ScheduleScreens.kt:267)");
        }
        // Unlike the plain labels, the third argument is S_2.a.a(composer, S_2.b).o(), and the
        // last flag is 131066, which is 4 below the usual 131070. That 4 is bit 2, matching the
        // third argument.
        W0_2.b("取消日程", null, S_2.a.a(composer, S_2.b).o(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131066);
        if (p_2.H()) {
            p_2.P();
        }
    }
}
