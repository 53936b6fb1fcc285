/*
 * Draws the save label for a permission-screen text button with one TextKt.b call; the text is the
 * same as SaveButtonLambda's, but the key differs.
 */
package app.schedule;

import E2.Unit;

import K.TextKt;

import androidx.compose.runtime.Composer;
import N.ComposerKt;

import S2.Function3;

import T2.Intrinsics;

import androidx.compose.foundation.layout.RowScope;

public final class WecomSaveButtonLambda implements Function3 {
    public static final WecomSaveButtonLambda INSTANCE = new WecomSaveButtonLambda();

    public final void render(RowScope button, Composer composer, int changed) {
        Intrinsics.h(button, "$this$TextButton");
        // changed = 16 masks to 16 and may skip through composer.f() when composer.G() is true; 17
        // always draws.
        if ((changed & 0x11) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.H()) {
                // The key matches lambda_SAVE in WecomPermSingletons, and Q runs only when
                // ComposerKt.H() is true.
                ComposerKt.Q(-1562145959, changed, -1, "com.example.app.ui.company.admin.ComposableSingletons$WecomPermScreenKt.lambda-1.<anonymous> (WecomPermScreen.kt:94)");
            }
            TextKt.b("保存", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
            if (ComposerKt.H()) {
                ComposerKt.P();
            }
        }
    }

    @Override
    public Object invoke(Object button, Object composer, Object changed) {
        // Each argument is cast before render, and the result is always Unit.a.
        render((RowScope) button, (Composer) composer, ((Number) changed).intValue());
        return Unit.a;
    }
}
