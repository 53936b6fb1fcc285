/*
 * Provides the save label for an org-screen text button through one TextKt.b call;
 * WecomSaveButtonLambda draws the same text under a different key.
 */
package app.schedule;

import E2.Unit;

import K.TextKt;

import androidx.compose.runtime.Composer;
import N.ComposerKt;

import S2.Function3;

import T2.Intrinsics;

import androidx.compose.foundation.layout.RowScope;

public final class OrgSaveButtonLambda implements Function3 {
    public static final OrgSaveButtonLambda INSTANCE = new OrgSaveButtonLambda();

    public final void render(RowScope button, Composer composer, int changed) {
        Intrinsics.h(button, "$this$TextButton");
        // For changed = 16 the masked value is 16 and, if composer.G() is true, composer.f()
        // replaces drawing; 0 or 17 always draws.
        if ((changed & 0x11) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.H()) {
                // This key equals the one OrgScreenSingletons passes for lambda_4.
                ComposerKt.Q(1929657049, changed, -1, "com.example.app.ui.company.admin.ComposableSingletons$OrgScreensKt.lambda-4.<anonymous> (OrgScreens.kt:369)");
            }
            TextKt.b("保存", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
            if (ComposerKt.H()) {
                ComposerKt.P();
            }
        }
    }

    @Override
    public Object invoke(Object button, Object composer, Object changed) {
        // Casts the three arguments and returns Unit.a after render completes.
        render((RowScope) button, (Composer) composer, ((Number) changed).intValue());
        return Unit.a;
    }
}
