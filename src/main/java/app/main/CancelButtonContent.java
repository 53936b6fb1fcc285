/*
 * Renders one fixed text label inside a RowScope as the content of the cancelButton lambda, which
 * MainScreenComposables registers under the same key, -1860817196.
 */
package app.main;

import E2.H_2;

import K.S_2;
import K.W0_2;

import androidx.compose.runtime.Composer;
import N.p_2;

import S2.q_2;

import T0.w_2;

import T2.t_2;

import androidx.compose.foundation.layout.RowScope;

public final class CancelButtonContent implements q_2 {
    public static final CancelButtonContent INSTANCE = new CancelButtonContent();

    @Override
    public Object e(Object scope, Object composer, Object changed) {
        drawCancelButton((RowScope) scope, (Composer) composer, ((Number) changed).intValue());
        return H_2.a;
    }

    public final void drawCancelButton(RowScope TextButton, Composer composer, int changed) {
        t_2.h(TextButton, "$this$TextButton");
        // Skip when the inputs are unchanged and the composer allows skipping.
        if ((changed & 17) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        // The Q call and the closing P call are both gated on p_2.H(), so they stay paired. Its
        // key must match the one given to V.c_2.b for this lambda.
        if (p_2.H()) {
            p_2.Q(-1860817196, changed, -1, "com.example.app.ui.main.ComposableSingletons$MainScreenKt.lambda-2.<anonymous> (MainScreen.kt:177)");
        }
        long fontSize = w_2.f(17);
        // Size comes from w_2.f(17), and the color is looked up through S_2.a.a with this composer
        // rather than fixed.
        W0_2.b("取消", null, S_2.a.a(composer, S_2.b).A(), fontSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3078, 0, 131058);
        if (p_2.H()) {
            p_2.P();
        }
    }
}
