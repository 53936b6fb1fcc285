/*
 * Passes the label 去客户中心 to W0_2.b inside a filled-button row. The stateless $instance becomes
 * WorkCenterComposables.goToCustomerCenterButton under 501794846, the key also given to p_2.Q.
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

public final class GoToCustomerCenterButton implements q_2 {
    public static final GoToCustomerCenterButton $instance = new GoToCustomerCenterButton();

    public final void content(RowScope Button, Composer composer, int changed) {
        t_2.h(Button, "$this$Button");
        // Skip recomposition when nothing changed.
        if ((changed & 17) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (p_2.H()) {
                p_2.Q(501794846, changed, -1, "com.example.wework.ui.apps.ComposableSingletons$WorkCenterScreenKt.lambda-1.<anonymous> (WorkCenterScreen.kt:382)");
            }
            // This call supplies w_2.f(13) as the fourth argument and 1 as the fourteenth. The
            // last integer, 122870, is 131070 minus 8200 (8 plus 8192), which are the bits of
            // exactly those two positions, and the middle integers become 3078 and 3072 instead of
            // 6 and 0. TaskDetailsButton uses the same pattern, so change both together.
            W0_2.b("去客户中心", null, 0L, w_2.f(13), null, null, null, 0L, null, null, 0L, 0, false, 1, 0, null, null, composer, 3078, 3072, 122870);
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
