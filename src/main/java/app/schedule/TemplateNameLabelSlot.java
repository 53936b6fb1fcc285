/*
 * Singleton two-argument composable content: render emits one fixed string literal via W0_2.b
 * unless composition may skip it, and invoke adapts untyped arguments to call render.
 */
package app.schedule;

import E2.H_2;

import K.W0_2;

import androidx.compose.runtime.Composer;

import S2.p_2;

public final class TemplateNameLabelSlot implements p_2 {
    public static final TemplateNameLabelSlot INSTANCE = new TemplateNameLabelSlot();

    /**
     * With skipping on, nativeState 2 (2 & 3 = 2) skips, while 0 or 3 draws again.
     */
    public final void render(Composer composer, int nativeState) {
        // Skip when nothing changed and the composer allows skipping
        if ((nativeState & 3) != 2 || !composer.getSkipping()) {
            // The full name N.p_2 is needed because p_2 alone names the imported S2.p_2 interface.
            if (N.p_2.H()) {
                // Key 496385344 matches templateNameLabelSlot in TaskScreenComposables.
                N.p_2.Q(496385344, nativeState, -1, "com.examplecorp.work.ui.company.admin.ComposableSingletons$TaskScreensKt.lambda-16.<anonymous> (TaskScreens.kt:509)");
            }
            W0_2.b("\u6a21\u677f\u540d\u79f0 *", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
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
