/*
 * Singleton button content: render either jumps to the group end or emits one fixed string literal
 * via W0_2.b, and e bridges untyped calls to render.
 */
package app.schedule;

import E2.H_2;

import K.W0_2;

import androidx.compose.runtime.Composer;
import N.p_2;

import S2.q_2;

import T2.t_2;

import androidx.compose.foundation.layout.RowScope;

public final class RunOnceButtonSlot implements q_2 {
    public static final RunOnceButtonSlot INSTANCE = new RunOnceButtonSlot();

    public final void render(RowScope buttonScope, Composer composer, int nativeState) {
        // Runs before the skip test, so t_2.h sees buttonScope on every call.
        t_2.h(buttonScope, "$this$TextButton");
        // Skip when nothing changed and the composer allows skipping
        if ((nativeState & 17) != 16 || !composer.getSkipping()) {
            if (p_2.H()) {
                // Key -1680493719 matches runOnceButtonSlot in TaskScreenComposables; keep the two
                // equal.
                p_2.Q(-1680493719, nativeState, -1, "com.examplecorp.work.ui.company.admin.ComposableSingletons$TaskScreensKt.lambda-10.<anonymous> (TaskScreens.kt:349)");
            }
            W0_2.b("\u7acb\u5373\u6267\u884c\u4e00\u6b21", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
            if (p_2.H()) {
                p_2.P();
            }
        } else {
            // Reached for nativeState 16 when the composer reports skipping; 16 & 17 = 16 is the
            // only masked value that allows this branch.
            composer.skipToGroupEnd();
        }
    }

    @Override
    public Object e(Object buttonScope, Object composer, Object nativeState) {
        render((RowScope) buttonScope, (Composer) composer, ((Number) nativeState).intValue());
        return H_2.a;
    }
}
