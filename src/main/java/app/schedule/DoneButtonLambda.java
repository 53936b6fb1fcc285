/*
 * Renders the done label inside a text button with a single TextKt.b call that uses default
 * styling.
 */
package app.schedule;

import E2.Unit;

import K.TextKt;

import androidx.compose.runtime.Composer;
import N.ComposerKt;

import S2.Function3;

import T2.Intrinsics;

import androidx.compose.foundation.layout.RowScope;

/** 「完成」按钮的内容。 */
public final class DoneButtonLambda implements Function3 {
    public static final DoneButtonLambda INSTANCE = new DoneButtonLambda();

    public final void render(RowScope button, Composer composer, int changed) {
        Intrinsics.h(button, "$this$TextButton");
        // A masked value of 16, as from changed = 16, lets composer.G() choose composer.f() over
        // drawing; changed = 17 gives 17 and draws.
        if ((changed & 0x11) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.H()) {
                // This key matches lambda_1_DONE in WecomPermSingletons; the same ComposerKt.H()
                // test guards both Q and P.
                ComposerKt.Q(686781429, changed, -1, "com.example.app.ui.company.admin.ComposableSingletons$WecomPermScreenKt.lambda-2.<anonymous> (WecomPermScreen.kt:139)");
            }
            TextKt.b("完成", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
            if (ComposerKt.H()) {
                ComposerKt.P();
            }
        }
    }

    @Override
    public Object invoke(Object button, Object composer, Object changed) {
        // Non-matching argument types fail the casts with ClassCastException.
        render((RowScope) button, (Composer) composer, ((Number) changed).intValue());
        return Unit.a;
    }
}
