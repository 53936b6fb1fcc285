/*
 * Renders one fixed text label at size 16 with weight M0.p_2.b.d(). It is the content of the
 * desktopDownloadLabel lambda registered in MainDrawerComposables under key 1821011199.
 */
package app.main;

import E2.H_2;

import K.W0_2;

import androidx.compose.runtime.Composer;

import S2.p_2;

import T0.w_2;

public final class DesktopDownloadLabelContent implements p_2 {
    public static final DesktopDownloadLabelContent INSTANCE = new DesktopDownloadLabelContent();

    @Override
    public Object invoke(Object composer, Object changed) {
        // Two-argument entry from p_2. With no scope parameter, the skip test below checks mask 3
        // rather than 17.
        invoke((Composer) composer, ((Number) changed).intValue());
        return H_2.a;
    }

    public final void invoke(Composer composer, int changed) {
        // Skip when the inputs are unchanged and the composer allows skipping.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        // Q and the closing P share the N.p_2.H() condition, and the key matches the V.c_2.b
        // registration.
        if (N.p_2.H()) {
            N.p_2.Q(1821011199, changed, -1, "com.example.app.ui.main.ComposableSingletons$MainDrawerKt.lambda-2.<anonymous> (MainDrawer.kt:213)");
        }
        // The sixth argument carries the weight, the same slot VersionLabelContent fills with its
        // fontWeight.
        W0_2.b("下载桌面端", null, 0L, w_2.f(16), null, M0.p_2.b.d(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 199686, 0, 131030);
        if (N.p_2.H()) {
            N.p_2.P();
        }
    }
}
