/*
 * Draws the search prompt for names or numbers as a single TextKt.b call with a fixed string and
 * default arguments.
 */
package app.schedule;

import E2.Unit;

import K.TextKt;

import androidx.compose.runtime.Composer;
import N.ComposerKt;

import S2.Function2;

public final class SearchFieldLambda implements Function2 {
    public static final SearchFieldLambda INSTANCE = new SearchFieldLambda();

    public final void render(Composer composer, int changed) {
        // Only the low two bits are tested: changed = 2 gives 2 and may reach composer.f() when
        // composer.G() is true, while changed = 3 or 0 always draws.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.H()) {
                ComposerKt.Q(1973613226, changed, -1, "com.example.app.ui.company.admin.ComposableSingletons$OrgScreensKt.lambda-2.<anonymous> (OrgScreens.kt:232)");
            }
            // Apart from the string and the composer, every argument is a zero, null or false
            // default, and the trailing 6, 0 and 131070 are fixed.
            TextKt.b("搜索名称 / 编号", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
            if (ComposerKt.H()) {
                ComposerKt.P();
            }
        }
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        // The return value is always Unit.a, whichever branch render took.
        render((Composer) composer, ((Number) changed).intValue());
        return Unit.a;
    }
}
