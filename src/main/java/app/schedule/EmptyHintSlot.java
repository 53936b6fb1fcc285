/*
 * Singleton two-argument composable content whose render emits nothing of its own: it either skips
 * or makes only the paired N.p_2 Q and P calls, and invoke forwards cast arguments.
 */
package app.schedule;

import E2.H_2;

import androidx.compose.runtime.Composer;

import S2.p_2;

public final class EmptyHintSlot implements p_2 {
    public static final EmptyHintSlot INSTANCE = new EmptyHintSlot();

    public final void render(Composer composer, int nativeState) {
        // Skip when nothing changed and the composer allows skipping
        if ((nativeState & 3) != 2 || !composer.getSkipping()) {
            if (N.p_2.H()) {
                // Key 208272506 matches emptyHintSlot in TaskScreenComposables.
                N.p_2.Q(208272506, nativeState, -1, "com.examplecorp.work.ui.company.admin.ComposableSingletons$TaskScreensKt.lambda-7.<anonymous> (TaskScreens.kt:355)");
            }
            if (N.p_2.H()) {
                N.p_2.P();
            }
        } else {
            // nativeState 2 with skipping on lands here; 0 or 3 takes the other branch, which
            // draws nothing anyway.
            composer.skipToGroupEnd();
        }
    }

    @Override
    public Object invoke(Object composer, Object nativeState) {
        render((Composer) composer, ((Number) nativeState).intValue());
        return H_2.a;
    }
}
