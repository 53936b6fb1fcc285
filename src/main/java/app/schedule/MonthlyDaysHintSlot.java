/*
 * Singleton two-argument composable content: when composition cannot skip it, render passes one
 * fixed string literal and the composer to W0_2.b; invoke casts the untyped arguments.
 */
package app.schedule;

import E2.H_2;

import K.W0_2;

import androidx.compose.runtime.Composer;

import S2.p_2;

public final class MonthlyDaysHintSlot implements p_2 {
    public static final MonthlyDaysHintSlot INSTANCE = new MonthlyDaysHintSlot();

    /**
     * With skipping on, nativeState 2 (2 & 3 = 2) skips; 0 (0 & 3 = 0) redraws.
     */
    public final void render(Composer composer, int nativeState) {
        // Skip when nothing changed and the composer allows skipping
        if ((nativeState & 3) != 2 || !composer.getSkipping()) {
            if (N.p_2.H()) {
                // Key -1239725486 matches monthlyDaysHintSlot in TaskScreenComposables; change
                // both together.
                N.p_2.Q(-1239725486, nativeState, -1, "com.examplecorp.work.ui.company.admin.ComposableSingletons$TaskScreensKt.lambda-21.<anonymous> (TaskScreens.kt:537)");
            }
            W0_2.b("\u6bcf\u6708\u51e0\u53f7\uff08\u9017\u53f7\u5206\u9694\uff0c\u5982 1,15\uff09", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
            if (N.p_2.H()) {
                N.p_2.P();
            }
        } else {
            composer.skipToGroupEnd();
        }
    }

    @Override
    public Object invoke(Object composer, Object nativeState) {
        // A null or non-Number nativeState fails here before render is reached.
        render((Composer) composer, ((Number) nativeState).intValue());
        return H_2.a;
    }
}
