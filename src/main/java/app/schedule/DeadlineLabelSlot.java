/*
 * Singleton two-argument composable content: render emits one fixed string via W0_2.b unless
 * composition may skip it, and invoke casts generic arguments to call render.
 */
package app.schedule;

import E2.H_2;

import K.W0_2;

import androidx.compose.runtime.Composer;

import S2.p_2;

public final class DeadlineLabelSlot implements p_2 {
    public static final DeadlineLabelSlot INSTANCE = new DeadlineLabelSlot();

    /**
     * The mask here is 3, not 17: nativeState 2 with skipping on is skipped, while 0, 1 or 3
     * draws.
     */
    public final void render(Composer composer, int nativeState) {
        // Skip when nothing changed and the composer allows skipping
        if ((nativeState & 3) != 2 || !composer.getSkipping()) {
            // N.p_2 is written in full because the simple name p_2 refers to the imported S2.p_2
            // interface in this file.
            if (N.p_2.H()) {
                // Key 1875976133 matches deadlineLabelSlot in TaskScreenComposables.
                N.p_2.Q(1875976133, nativeState, -1, "com.examplecorp.work.ui.company.admin.ComposableSingletons$TaskScreensKt.lambda-20.<anonymous> (TaskScreens.kt:518)");
            }
            W0_2.b("\u521b\u5efa\u540e\u591a\u4e45\u622a\u6b62\uff080=\u4e0d\u8bbe\uff09", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
            if (N.p_2.H()) {
                N.p_2.P();
            }
        } else {
            composer.skipToGroupEnd();
        }
    }

    @Override
    public Object invoke(Object composer, Object nativeState) {
        render((Composer) composer, ((Number) nativeState).intValue());
        return H_2.a;
    }
}
