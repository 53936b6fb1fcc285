/*
 * Singleton two-argument composable content: unless skipped, render passes a fixed string literal
 * with extra values from w_2 and M0.p_2 to W0_2.b, and invoke casts generic arguments for render.
 */
package app.schedule;

import E2.H_2;

import K.W0_2;

import androidx.compose.runtime.Composer;

import S2.p_2;

import T0.w_2;

public final class RecentExecutionLogSlot implements p_2 {
    public static final RecentExecutionLogSlot INSTANCE = new RecentExecutionLogSlot();

    public final void render(Composer composer, int nativeState) {
        // Skip when nothing changed and the composer allows skipping
        if ((nativeState & 3) != 2 || !composer.getSkipping()) {
            if (N.p_2.H()) {
                // Key -1374160883 matches recentExecutionLogSlot in TaskScreenComposables.
                N.p_2.Q(-1374160883, nativeState, -1, "com.examplecorp.work.ui.company.admin.ComposableSingletons$TaskScreensKt.lambda-14.<anonymous> (TaskScreens.kt:372)");
            }
            // Unlike the plain text slots, this call fills the fourth argument with w_2.f(16) and
            // the sixth with M0.p_2.b.d(), and passes 199686 and 131030 instead of 6 and 131070
            // (131070 - 131030 = 40); M0.p_2 is written in full because p_2 names the imported
            // interface.
            W0_2.b("\u6700\u8fd1\u6267\u884c\u8bb0\u5f55", null, 0L, w_2.f(16), null, M0.p_2.b.d(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 199686, 0, 131030);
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
