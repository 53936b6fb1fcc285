/*
 * Supplies the new-role label shown inside a text button; the RowScope receiver is required by the
 * Function3 shape but is used only in the Intrinsics.h call, and the label itself is one TextKt.b
 * call.
 */
package app.schedule;

import E2.Unit;

import K.TextKt;

import androidx.compose.runtime.Composer;
import N.ComposerKt;

import S2.Function3;

import T2.Intrinsics;

import androidx.compose.foundation.layout.RowScope;

public final class NewRoleButtonLambda implements Function3 {
    public static final NewRoleButtonLambda INSTANCE = new NewRoleButtonLambda();

    public final void render(RowScope button, Composer composer, int changed) {
        Intrinsics.h(button, "$this$TextButton");
        // The 0x11 mask tests two bits at once: 16 & 0x11 = 16 may skip through composer.f(), but
        // 1 or 17 always draws.
        if ((changed & 0x11) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // The tracing key matches lambda_3 in OrgScreenSingletons, and the identical
            // ComposerKt.H() test before P keeps Q and P balanced.
            if (ComposerKt.H()) {
                ComposerKt.Q(-913651491, changed, -1, "com.example.app.ui.company.admin.ComposableSingletons$OrgScreensKt.lambda-3.<anonymous> (OrgScreens.kt:330)");
            }
            TextKt.b("新建角色", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
            if (ComposerKt.H()) {
                ComposerKt.P();
            }
        }
    }

    @Override
    public Object invoke(Object button, Object composer, Object changed) {
        // Each argument is cast to its expected type, so a wrong type throws before render runs.
        render((RowScope) button, (Composer) composer, ((Number) changed).intValue());
        return Unit.a;
    }
}
