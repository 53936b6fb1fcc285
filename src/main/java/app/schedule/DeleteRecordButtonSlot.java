/*
 * Singleton button content: when composition cannot skip it, W0_2.b receives a fixed string
 * literal, a value from S_2 read through the composer, and the composer; e casts untyped arguments
 * for render.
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

public final class DeleteRecordButtonSlot implements q_2 {
    public static final DeleteRecordButtonSlot INSTANCE = new DeleteRecordButtonSlot();

    public final void render(RowScope buttonScope, Composer composer, int nativeState) {
        t_2.h(buttonScope, "$this$TextButton");
        // Skip when nothing changed and the composer allows skipping
        if ((nativeState & 17) != 16 || !composer.getSkipping()) {
            if (p_2.H()) {
                // Key -400569300 matches deleteRecordButtonSlot in TaskScreenComposables.
                p_2.Q(-400569300, nativeState, -1, "com.examplecorp.work.ui.company.admin.ComposableSingletons$TaskScreensKt.lambda-26.<anonymous> (TaskScreens.kt:710)");
            }
            // Same third argument and trailing 131066 as DeleteButtonSlot, so an edit to one call
            // usually belongs in the other as well.
            W0_2.b("\u5220\u9664\u8bb0\u5f55", null, S_2.a.a(composer, S_2.b).o(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131066);
            if (p_2.H()) {
                p_2.P();
            }
        } else {
            composer.skipToGroupEnd();
        }
    }

    /**
     * e returns H_2.a whichever branch render took.
     */
    @Override
    public Object e(Object buttonScope, Object composer, Object nativeState) {
        render((RowScope) buttonScope, (Composer) composer, ((Number) nativeState).intValue());
        return H_2.a;
    }
}
