/*
 * Renders one fixed text label in a RowScope with no size, color or weight given. It serves as the
 * gotItButton lambda's content, registered in MainDrawerComposables under key -1907890778.
 */
package app.main;

import E2.H_2;

import K.W0_2;

import androidx.compose.runtime.Composer;
import N.p_2;

import S2.q_2;

import T2.t_2;

import androidx.compose.foundation.layout.RowScope;

public final class GotItButtonContent implements q_2 {
    public static final GotItButtonContent INSTANCE = new GotItButtonContent();

    @Override
    public Object e(Object scope, Object composer, Object changed) {
        // Entry reached through q_2 with boxed arguments, cast to RowScope, Composer and int.
        drawGotItButton((RowScope) scope, (Composer) composer, ((Number) changed).intValue());
        return H_2.a;
    }

    public final void drawGotItButton(RowScope TextButton, Composer composer, int changed) {
        t_2.h(TextButton, "$this$TextButton");
        // Skip when the inputs are unchanged and the composer allows skipping.
        if ((changed & 17) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        // Q and the closing P share the p_2.H() condition so they stay balanced.
        if (p_2.H()) {
            p_2.Q(-1907890778, changed, -1, "com.example.app.ui.main.ComposableSingletons$MainDrawerKt.lambda-1.<anonymous> (MainDrawer.kt:223)");
        }
        // Zero and null arguments leave size, color and style to the defaults of W0_2.b.
        W0_2.b("知道了", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
        if (p_2.H()) {
            p_2.P();
        }
    }
}
