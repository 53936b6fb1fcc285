/*
 * Passes the label 任务详情 to W0_2.b inside an outlined-button row.
 * WorkCenterComposables.taskDetailsButton wraps the stateless $instance under 1063757957, matching
 * the key passed to p_2.Q here.
 */
package app.workcenter.ui;

import E2.H_2;
import K.W0_2;
import androidx.compose.runtime.Composer;
import N.p_2;
import S2.q_2;
import T0.w_2;
import T2.t_2;
import androidx.compose.foundation.layout.RowScope;

public final class TaskDetailsButton implements q_2 {
    public static final TaskDetailsButton $instance = new TaskDetailsButton();

    public final void content(RowScope OutlinedButton, Composer composer, int changed) {
        t_2.h(OutlinedButton, "$this$OutlinedButton");
        // Skip recomposition when nothing changed.
        if ((changed & 17) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (p_2.H()) {
                p_2.Q(1063757957, changed, -1, "com.example.wework.ui.apps.ComposableSingletons$WorkCenterScreenKt.lambda-2.<anonymous> (WorkCenterScreen.kt:386)");
            }
            // Like GoToCustomerCenterButton, this passes w_2.f(13) fourth and 1 fourteenth. The
            // last integer is therefore 122870, which is 131070 minus the bits 8 and 8192 of those
            // positions, and the middle integers are 3078 and 3072.
            W0_2.b("任务详情", null, 0L, w_2.f(13), null, null, null, 0L, null, null, 0L, 0, false, 1, 0, null, null, composer, 3078, 3072, 122870);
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
