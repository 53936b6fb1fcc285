/*
 * Renders the clear-authorisation label for a text button, with its third text argument read from
 * the theme, like DeleteRoleButtonLambda.
 */
package app.schedule;

import E2.Unit;

import K.MaterialTheme;
import K.TextKt;

import androidx.compose.runtime.Composer;
import N.ComposerKt;

import S2.Function3;

import T2.Intrinsics;

import androidx.compose.foundation.layout.RowScope;

/** 「清除授权」按钮的内容。 */
public final class ClearPermButtonLambda implements Function3 {
    public static final ClearPermButtonLambda INSTANCE = new ClearPermButtonLambda();

    public final void render(RowScope button, Composer composer, int changed) {
        Intrinsics.h(button, "$this$TextButton");
        // changed = 16 masks to 16 and may skip through composer.f(); any value with bit 0x01 set
        // always draws.
        if ((changed & 0x11) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.H()) {
                // The key matches lambda_2_CLEAR in WecomPermSingletons.
                ComposerKt.Q(-816316877, changed, -1, "com.example.app.ui.company.admin.ComposableSingletons$WecomPermScreenKt.lambda-3.<anonymous> (WecomPermScreen.kt:144)");
            }
            // The third argument comes from MaterialTheme.a.a(composer, MaterialTheme.b).o()
            // instead of 0L, and the last integer is 131066 instead of the plain labels' 131070,
            // differing only in the 4 bit.
            TextKt.b("清除授权", null, MaterialTheme.a.a(composer, MaterialTheme.b).o(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131066);
            if (ComposerKt.H()) {
                ComposerKt.P();
            }
        }
    }

    @Override
    public Object invoke(Object button, Object composer, Object changed) {
        // Casts the arguments in order and always returns Unit.a.
        render((RowScope) button, (Composer) composer, ((Number) changed).intValue());
        return Unit.a;
    }
}
