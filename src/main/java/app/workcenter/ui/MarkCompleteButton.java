/*
 * Passes the label 标记完成 to W0_2.b inside a filled-button row. This is the only label that
 * WorkCenterComposables wraps in a field initializer instead of the static block, under 9194892,
 * the key used in p_2.Q here.
 */
package app.workcenter.ui;

import E2.H_2;
import K.W0_2;
import androidx.compose.runtime.Composer;
import N.p_2;
import S2.q_2;
import T2.t_2;
import androidx.compose.foundation.layout.RowScope;

public final class MarkCompleteButton implements q_2 {
    public static final MarkCompleteButton $instance = new MarkCompleteButton();

    public final void content(RowScope Button, Composer composer, int changed) {
        t_2.h(Button, "$this$Button");
        // Skip recomposition when nothing changed.
        if ((changed & 17) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (p_2.H()) {
                p_2.Q(9194892, changed, -1, "com.example.wework.ui.apps.ComposableSingletons$WorkCenterScreenKt.lambda-4.<anonymous> (WorkCenterScreen.kt:484)");
            }
            // It uses the plain-label argument pattern with every optional argument left at its
            // zero value and a final 131070.
            W0_2.b("标记完成", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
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
