/*
 * Renders one fixed text label inside a RowScope as the content of the clearUnreadButton lambda,
 * registered in MainScreenComposables under the same key, 1054428883.
 */
package app.main;

import E2.H_2;

import K.W0_2;

import androidx.compose.runtime.Composer;
import N.p_2;

import S2.q_2;

import T0.w_2;

import T2.t_2;

import g0.v0_2;

import androidx.compose.foundation.layout.RowScope;

public final class ClearUnreadButtonContent implements q_2 {
    public static final ClearUnreadButtonContent INSTANCE = new ClearUnreadButtonContent();

    @Override
    public Object e(Object scope, Object composer, Object changed) {
        // Entry reached through q_2 with boxed arguments. It casts them to RowScope, Composer and
        // int before drawing.
        drawClearUnreadButton((RowScope) scope, (Composer) composer, ((Number) changed).intValue());
        return H_2.a;
    }

    public final void drawClearUnreadButton(RowScope TextButton, Composer composer, int changed) {
        t_2.h(TextButton, "$this$TextButton");
        // Skip when the inputs are unchanged and the composer allows skipping.
        if ((changed & 17) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        // Q and the closing P share the p_2.H() condition so they stay balanced. Its key matches
        // the one given to V.c_2.b.
        if (p_2.H()) {
            p_2.Q(1054428883, changed, -1, "com.example.app.ui.main.ComposableSingletons$MainScreenKt.lambda-1.<anonymous> (MainScreen.kt:169)");
        }
        // Unlike the cancel label, the color here is a fixed value from v0_2.d rather than a
        // composer lookup, and the size comes from w_2.f(17).
        W0_2.b("清除未读", null, v0_2.d(4293216333L), w_2.f(17), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3462, 0, 131058);
        if (p_2.H()) {
            p_2.P();
        }
    }
}
