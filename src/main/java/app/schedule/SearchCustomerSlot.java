/*
 * Singleton two-argument composable content: render emits a fixed string literal through W0_2.b
 * unless it may skip, and invoke casts generic arguments to call render.
 */
package app.schedule;

import E2.H_2;

import K.W0_2;

import androidx.compose.runtime.Composer;

import S2.p_2;

public final class SearchCustomerSlot implements p_2 {
    public static final SearchCustomerSlot INSTANCE = new SearchCustomerSlot();

    /**
     * Example: nativeState 2 with skipping on skips; nativeState 3 gives 3 & 3 = 3 and redraws.
     */
    public final void render(Composer composer, int nativeState) {
        // Skip when nothing changed and the composer allows skipping
        if ((nativeState & 3) != 2 || !composer.getSkipping()) {
            // N.p_2 is qualified because p_2 alone names the imported S2.p_2 interface.
            if (N.p_2.H()) {
                // Key 1351928477 matches searchCustomerSlot in TaskScreenComposables.
                N.p_2.Q(1351928477, nativeState, -1, "com.examplecorp.work.ui.company.admin.ComposableSingletons$TaskScreensKt.lambda-23.<anonymous> (TaskScreens.kt:664)");
            }
            W0_2.b("\u641c\u7d22\u5ba2\u6237 / \u5185\u5bb9", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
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
