/*
 * Renders the delete-role label inside a text button, with its third text argument read from the
 * theme instead of left at the default.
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

public final class DeleteRoleButtonLambda implements Function3 {
    public static final DeleteRoleButtonLambda INSTANCE = new DeleteRoleButtonLambda();

    public final void render(RowScope button, Composer composer, int changed) {
        Intrinsics.h(button, "$this$TextButton");
        // changed = 16 masks to 16 and may skip; any value with bit 0x01 set, such as 17, always
        // draws.
        if ((changed & 0x11) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.H()) {
                ComposerKt.Q(-271316037, changed, -1, "com.example.app.ui.company.admin.ComposableSingletons$OrgScreensKt.lambda-7.<anonymous> (OrgScreens.kt:405)");
            }
            // Unlike the plain labels, the third argument is MaterialTheme.a.a(composer,
            // MaterialTheme.b).o() rather than 0L, and the last integer is 131066 rather than
            // 131070, differing only in the 4 bit; the theme is read through the same composer
            // during this call.
            TextKt.b("删除角色", null, MaterialTheme.a.a(composer, MaterialTheme.b).o(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131066);
            if (ComposerKt.H()) {
                ComposerKt.P();
            }
        }
    }

    @Override
    public Object invoke(Object button, Object composer, Object changed) {
        // Casts each argument, so a wrong type throws before render runs.
        render((RowScope) button, (Composer) composer, ((Number) changed).intValue());
        return Unit.a;
    }
}
