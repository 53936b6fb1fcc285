/*
 * Passes the label 发送 to W0_2.b inside a text-button row. WorkCenterComposables.sendButton wraps
 * the stateless $instance under 1591930047, the same key this class passes to p_2.Q.
 */
package app.workcenter.ui;

import E2.H_2;
import K.W0_2;
import androidx.compose.runtime.Composer;
import N.p_2;
import S2.q_2;
import T2.t_2;
import androidx.compose.foundation.layout.RowScope;

public final class SendTextButton implements q_2 {
    public static final SendTextButton $instance = new SendTextButton();

    public final void content(RowScope TextButton, Composer composer, int changed) {
        t_2.h(TextButton, "$this$TextButton");
        // Skip recomposition when nothing changed.
        if ((changed & 17) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // p_2.Q and p_2.P are guarded by the same p_2.H() result, so they run as a pair.
            if (p_2.H()) {
                p_2.Q(1591930047, changed, -1, "com.example.wework.ui.apps.ComposableSingletons$WorkCenterScreenKt.lambda-11.<anonymous> (WorkCenterScreen.kt:545)");
            }
            // It uses the plain-label pattern, with all optional arguments left at zero values and
            // a final 131070.
            W0_2.b("发送", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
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
