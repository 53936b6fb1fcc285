/*
 * Singleton button content that, unless skipped, passes a fixed string literal, a value computed
 * from S_2 through the composer, and the composer itself to W0_2.b; e bridges untyped calls to
 * render.
 */
package app.schedule;

import E2.H_2;

import K.S_2;
import K.W0_2;

import androidx.compose.runtime.Composer;
import N.p_2;

import S2.q_2;

import T2.t_2;

import androidx.compose.foundation.layout.RowScope;

public final class DeleteButtonSlot implements q_2 {
    public static final DeleteButtonSlot INSTANCE = new DeleteButtonSlot();

    public final void render(RowScope buttonScope, Composer composer, int nativeState) {
        t_2.h(buttonScope, "$this$TextButton");
        // Skip when nothing changed and the composer allows skipping
        if ((nativeState & 17) != 16 || !composer.getSkipping()) {
            if (p_2.H()) {
                // Key 379428778 matches deleteButtonSlot in TaskScreenComposables.
                p_2.Q(379428778, nativeState, -1, "com.examplecorp.work.ui.company.admin.ComposableSingletons$TaskScreensKt.lambda-11.<anonymous> (TaskScreens.kt:351)");
            }
            // The third argument comes from S_2.a.a(composer, S_2.b).o() and is read again on each
            // non-skipped pass; the last int is 131066 rather than the 131070 used by slots that
            // pass 0L there, a difference of 4.
            W0_2.b("\u5220\u9664", null, S_2.a.a(composer, S_2.b).o(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131066);
            if (p_2.H()) {
                p_2.P();
            }
        } else {
            composer.skipToGroupEnd();
        }
    }

    @Override
    public Object e(Object buttonScope, Object composer, Object nativeState) {
        render((RowScope) buttonScope, (Composer) composer, ((Number) nativeState).intValue());
        return H_2.a;
    }
}
