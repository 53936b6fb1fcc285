/*
 * Singleton button content that produces one fixed string via W0_2.b when composition cannot skip
 * it; e unpacks Object arguments and forwards them to render.
 */
package app.schedule;

import E2.H_2;

import K.W0_2;

import androidx.compose.runtime.Composer;
import N.p_2;

import S2.q_2;

import T2.t_2;

import androidx.compose.foundation.layout.RowScope;

public final class CloseButtonFormSlot implements q_2 {
    public static final CloseButtonFormSlot INSTANCE = new CloseButtonFormSlot();

    public final void render(RowScope buttonScope, Composer composer, int nativeState) {
        t_2.h(buttonScope, "$this$TextButton");
        // Skip when nothing changed and the composer allows skipping
        if ((nativeState & 17) != 16 || !composer.getSkipping()) {
            if (p_2.H()) {
                // Key -357412408 matches closeButtonFormSlot's c_2.b call in
                // TaskScreenComposables.
                p_2.Q(-357412408, nativeState, -1, "com.examplecorp.work.ui.company.admin.ComposableSingletons$TaskScreensKt.lambda-13.<anonymous> (TaskScreens.kt:387)");
            }
            W0_2.b("\u5173\u95ed", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
            if (p_2.H()) {
                p_2.P();
            }
        } else {
            // Reached only when (nativeState & 17) == 16 and the composer is skipping, for example
            // nativeState 16; no W0_2.b call happens on this path.
            composer.skipToGroupEnd();
        }
    }

    @Override
    public Object e(Object buttonScope, Object composer, Object nativeState) {
        // A non-null argument of the wrong type throws ClassCastException here before render runs.
        render((RowScope) buttonScope, (Composer) composer, ((Number) nativeState).intValue());
        return H_2.a;
    }
}
