/*
 * Singleton two-argument composable content with no drawing of its own: render only makes the
 * paired N.p_2 Q and P calls unless it skips, and invoke forwards cast arguments.
 */
package app.schedule;

import E2.H_2;

import androidx.compose.runtime.Composer;

import S2.p_2;

public final class ProgressEmptySlot implements p_2 {
    public static final ProgressEmptySlot INSTANCE = new ProgressEmptySlot();

    public final void render(Composer composer, int nativeState) {
        // Skip when nothing changed and the composer allows skipping
        if ((nativeState & 3) != 2 || !composer.getSkipping()) {
            if (N.p_2.H()) {
                // Key 1623620873 matches progressEmptySlot in TaskScreenComposables.
                N.p_2.Q(1623620873, nativeState, -1, "com.examplecorp.work.ui.company.admin.ComposableSingletons$TaskScreensKt.lambda-12.<anonymous> (TaskScreens.kt:386)");
            }
            if (N.p_2.H()) {
                N.p_2.P();
            }
        } else {
            // Taken when (nativeState & 3) == 2 and the composer is skipping, for example
            // nativeState 2.
            composer.skipToGroupEnd();
        }
    }

    @Override
    public Object invoke(Object composer, Object nativeState) {
        render((Composer) composer, ((Number) nativeState).intValue());
        return H_2.a;
    }
}
