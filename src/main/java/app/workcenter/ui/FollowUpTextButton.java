/*
 * Passes the label 去客户中心写跟进 to W0_2.b inside a text-button row. The stateless $instance is wrapped
 * as WorkCenterComposables.followUpButton under 1124584805, matching the key passed to p_2.Q here.
 */
package app.workcenter.ui;

import E2.H_2;
import K.W0_2;
import androidx.compose.runtime.Composer;
import N.p_2;
import S2.q_2;
import T2.t_2;
import androidx.compose.foundation.layout.RowScope;

public final class FollowUpTextButton implements q_2 {
    public static final FollowUpTextButton $instance = new FollowUpTextButton();

    public final void content(RowScope TextButton, Composer composer, int changed) {
        t_2.h(TextButton, "$this$TextButton");
        // Skip recomposition when nothing changed.
        if ((changed & 17) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // p_2.Q and the closing p_2.P are both guarded by p_2.H(), so they stay paired.
            if (p_2.H()) {
                p_2.Q(1124584805, changed, -1, "com.example.wework.ui.apps.ComposableSingletons$WorkCenterScreenKt.lambda-3.<anonymous> (WorkCenterScreen.kt:470)");
            }
            // It uses the same all-default argument pattern and final 131070 as the other plain
            // labels; only the string differs.
            W0_2.b("去客户中心写跟进", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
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
