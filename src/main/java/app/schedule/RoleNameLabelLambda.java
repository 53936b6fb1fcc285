/*
 * Draws the role-name field label; as a Function2 it takes only a composer and a changed value,
 * with no scope receiver.
 */
package app.schedule;

import E2.Unit;

import K.TextKt;

import androidx.compose.runtime.Composer;
import N.ComposerKt;

import S2.Function2;

public final class RoleNameLabelLambda implements Function2 {
    public static final RoleNameLabelLambda INSTANCE = new RoleNameLabelLambda();

    public final void render(Composer composer, int changed) {
        // changed = 2 masks to 2 and may skip through composer.f(); changed = 0, 1 or 3 always
        // draws.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.H()) {
                ComposerKt.Q(-836868931, changed, -1, "com.example.app.ui.company.admin.ComposableSingletons$OrgScreensKt.lambda-5.<anonymous> (OrgScreens.kt:376)");
            }
            // The key passed to Q just above matches lambda_5 in OrgScreenSingletons.
            TextKt.b("角色名称", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
            if (ComposerKt.H()) {
                ComposerKt.P();
            }
        }
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        // A null or non-Number changed fails here, before render is entered.
        render((Composer) composer, ((Number) changed).intValue());
        return Unit.a;
    }
}
