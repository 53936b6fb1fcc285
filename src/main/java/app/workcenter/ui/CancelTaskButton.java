/*
 * Passes the label 取消任务 to W0_2.b as the body of an outlined-button row. One shared, stateless
 * $instance is enough; WorkCenterComposables wraps it through c_2.b under 1465310790, the same key
 * given to p_2.Q here.
 */
package app.workcenter.ui;

import E2.H_2;
import K.S_2;
import K.W0_2;
import androidx.compose.runtime.Composer;
import N.p_2;
import S2.q_2;
import T2.t_2;
import androidx.compose.foundation.layout.RowScope;

public final class CancelTaskButton implements q_2 {
    public static final CancelTaskButton $instance = new CancelTaskButton();

    public final void content(RowScope OutlinedButton, Composer composer, int changed) {
        t_2.h(OutlinedButton, "$this$OutlinedButton");
        // Skip recomposition when nothing changed.
        if ((changed & 17) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // p_2.Q here and p_2.P after the label sit behind the same p_2.H() check, so both run
            // or neither does.
            if (p_2.H()) {
                p_2.Q(1465310790, changed, -1, "com.example.wework.ui.apps.ComposableSingletons$WorkCenterScreenKt.lambda-7.<anonymous> (WorkCenterScreen.kt:496)");
            }
            // Unlike the sibling labels, the third argument is read from the composer via S_2
            // instead of being 0L. The last integer is 131066 rather than 131070, and the
            // difference of 4 is the bit of that third argument.
            W0_2.b("取消任务", null, S_2.a.a(composer, S_2.b).o(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131066);
            if (p_2.H()) {
                p_2.P();
            }
        }
    }

    @Override
    public Object e(Object scope, Object composer, Object changed) {
        content((RowScope) scope, (Composer) composer, ((Number) changed).intValue());
        return H_2.a;
    }
}
