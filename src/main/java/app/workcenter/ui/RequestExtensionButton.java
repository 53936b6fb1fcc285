/*
 * Passes the label 申请延期 to W0_2.b inside an outlined-button row.
 * WorkCenterComposables.requestExtensionButton wraps the stateless $instance under 208792233,
 * which must stay equal to the key given to p_2.Q below.
 */
package app.workcenter.ui;

import E2.H_2;
import K.W0_2;
import androidx.compose.runtime.Composer;
import N.p_2;
import S2.q_2;
import T2.t_2;
import androidx.compose.foundation.layout.RowScope;

public final class RequestExtensionButton implements q_2 {
    public static final RequestExtensionButton $instance = new RequestExtensionButton();

    public final void content(RowScope OutlinedButton, Composer composer, int changed) {
        t_2.h(OutlinedButton, "$this$OutlinedButton");
        // Skip recomposition when nothing changed.
        if ((changed & 17) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // The trace calls p_2.Q and p_2.P share one p_2.H() guard, so both run or neither
            // does.
            if (p_2.H()) {
                p_2.Q(208792233, changed, -1, "com.example.wework.ui.apps.ComposableSingletons$WorkCenterScreenKt.lambda-5.<anonymous> (WorkCenterScreen.kt:486)");
            }
            // Only the string differs from the other plain labels; the mask 131070 assumes no
            // optional argument is supplied.
            W0_2.b("申请延期", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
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
