/*
 * Supplies the retry label for a pager text button through a single TextKt.b call; the RowScope
 * receiver is used only in the Intrinsics.h call.
 */
package app.schedule;

import E2.Unit;

import K.TextKt;

import androidx.compose.runtime.Composer;
import N.ComposerKt;

import S2.Function3;

import T2.Intrinsics;

import androidx.compose.foundation.layout.RowScope;

public final class RetryButtonLambda implements Function3 {
    public static final RetryButtonLambda INSTANCE = new RetryButtonLambda();

    public final void render(RowScope button, Composer composer, int changed) {
        Intrinsics.h(button, "$this$TextButton");
        // With changed = 16, the masked value is 16 and composer.G() decides whether composer.f()
        // replaces drawing; 17 or 1 always draws.
        if ((changed & 0x11) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.H()) {
                // This key equals the one PagerSingletons passes for lambda_RETRY_BUTTON.
                ComposerKt.Q(536978165, changed, -1, "com.example.app.ui.company.admin.ComposableSingletons$PagerKt.lambda-1.<anonymous> (Pager.kt:97)");
            }
            TextKt.b("重试", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
            if (ComposerKt.H()) {
                ComposerKt.P();
            }
        }
    }

    @Override
    public Object invoke(Object button, Object composer, Object changed) {
        // Returns Unit.a after casting; a wrong argument type throws ClassCastException.
        render((RowScope) button, (Composer) composer, ((Number) changed).intValue());
        return Unit.a;
    }
}
