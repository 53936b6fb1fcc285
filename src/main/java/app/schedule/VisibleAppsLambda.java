/*
 * Emits the section heading for visible apps inside a lazy list item by calling
 * AdminKitKt.SectionTitle with a fixed title, the composer and 6.
 */
package app.schedule;

import E2.Unit;

import androidx.compose.runtime.Composer;
import N.ComposerKt;

import S2.Function3;

import T2.Intrinsics;

import androidx.compose.foundation.lazy.LazyItemScope;

public final class VisibleAppsLambda implements Function3 {
    public static final VisibleAppsLambda INSTANCE = new VisibleAppsLambda();

    public final void render(LazyItemScope item, Composer composer, int changed) {
        Intrinsics.h(item, "$this$item");
        // Bits 0x01 and 0x10 are tested together; only a masked value of exactly 16 lets
        // composer.G() decide whether composer.f() replaces drawing.
        if ((changed & 0x11) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // The key matches lambda_6 in OrgScreenSingletons, and Q is paired with the P below
            // through the same ComposerKt.H() test.
            if (ComposerKt.H()) {
                ComposerKt.Q(83055322, changed, -1, "com.example.app.ui.company.admin.ComposableSingletons$OrgScreensKt.lambda-6.<anonymous> (OrgScreens.kt:380)");
            }
            AdminKitKt.SectionTitle("可见应用", composer, 6);
            if (ComposerKt.H()) {
                ComposerKt.P();
            }
        }
    }

    @Override
    public Object invoke(Object item, Object composer, Object changed) {
        // Always returns Unit.a.
        render((LazyItemScope) item, (Composer) composer, ((Number) changed).intValue());
        return Unit.a;
    }
}
