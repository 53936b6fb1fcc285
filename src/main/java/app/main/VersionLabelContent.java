/*
 * Shows the value of MainDrawerKt.getBaseUrl() as a text line at size 15 with weight M0.p_2.b.b().
 * It is the versionLabel lambda's content and also appears inside the QR copy notice.
 */
package app.main;

import E2.H_2;

import K.S_2;
import K.W0_2;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.text.font.FontWeight;

import S2.p_2;

import T0.w_2;

public final class VersionLabelContent implements p_2 {
    public static final VersionLabelContent INSTANCE = new VersionLabelContent();

    @Override
    public Object invoke(Object composer, Object changed) {
        // Two-argument entry from p_2 that unboxes its arguments and delegates.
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
            N.p_2.Q(813483621, changed, -1, "com.example.app.ui.main.ComposableSingletons$MainDrawerKt.lambda-3.<anonymous> (MainDrawer.kt:219)");
        }
        // Read on every run that is not skipped, so a new value shows only when this content runs
        // again.
        String baseUrl = MainDrawerKt.getBaseUrl();
        long fontSize = w_2.f(15);
        FontWeight fontWeight = M0.p_2.b.b();
        W0_2.b(baseUrl, null, S_2.a.a(composer, S_2.b).G(), fontSize, null, fontWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 199686, 0, 131026);
        if (N.p_2.H()) {
            N.p_2.P();
        }
    }
}
