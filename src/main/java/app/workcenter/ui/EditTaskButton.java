/*
 * Passes the label 修改任务 to W0_2.b as the body of an outlined-button row.
 * WorkCenterComposables.editTaskButton wraps the single stateless $instance under 317117007, the
 * same key used in p_2.Q below.
 */
package app.workcenter.ui;

import E2.H_2;
import K.W0_2;
import androidx.compose.runtime.Composer;
import N.p_2;
import S2.q_2;
import T2.t_2;
import androidx.compose.foundation.layout.RowScope;

public final class EditTaskButton implements q_2 {
    public static final EditTaskButton $instance = new EditTaskButton();

    public final void content(RowScope OutlinedButton, Composer composer, int changed) {
        t_2.h(OutlinedButton, "$this$OutlinedButton");
        // Skip recomposition when nothing changed.
        if ((changed & 17) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (p_2.H()) {
                p_2.Q(317117007, changed, -1, "com.example.wework.ui.apps.ComposableSingletons$WorkCenterScreenKt.lambda-6.<anonymous> (WorkCenterScreen.kt:494)");
            }
            // Every optional argument here is left at 0, 0L, null or false. The final 131070
            // matches the other plain labels, so it has to change along with any argument that
            // gets a real value.
            W0_2.b("修改任务", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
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
