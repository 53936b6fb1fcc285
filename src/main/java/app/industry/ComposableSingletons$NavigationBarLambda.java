/*
 * Renders the customer home screen as a composable body. invoke unboxes the back and open
 * callbacks, the Composer and the changed-flags int. renderContent then either calls
 * CustomerHomeScreen with both callbacks or skips to the group's end.
 */
package app.industry;

import androidx.compose.runtime.Composer;
import bind.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;

import app.customer.detail.CustomerHomeScreen;

public final class ComposableSingletons$NavigationBarLambda implements Function4 {
    public static final ComposableSingletons$NavigationBarLambda instance = new ComposableSingletons$NavigationBarLambda();

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        renderContent((Function0) obj, (Function1) obj2, (Composer) obj3, ((Number) obj4).intValue());
        return Unit.INSTANCE;
    }

    public final void renderContent(Function0 back, Function1 open, Composer composer, int i) {
        int dirty;
        Intrinsics.checkNotNullParameter(back, "back");
        Intrinsics.checkNotNullParameter(open, "open");
        // The composer decides only when the caller left both bits under mask 6 at zero: 4 marks
        // back as a new instance and 2 as the same one.
        if ((i & 6) == 0) {
            dirty = i | (composer.changedInstance(back) ? 4 : 2);
        } else {
            dirty = i;
        }
        if ((i & 48) == 0) {
            dirty |= composer.changedInstance(open) ? 32 : 16;
        }
        // Skips recomposition when no argument changed and the composer allows skipping
        if ((dirty & 147) != 146 || !composer.getSkipping()) {
            if (ComposerKt.H()) {
                ComposerKt.Q(-1613917000, dirty, -1, "com.garmevex.work.industry.ComposableSingletons$IndustryModuleKt.lambda-1.<anonymous> (IndustryModule.kt:24)");
            }
            // Mask 126 forwards only bits 2 through 64, which hold the flags of the two callbacks.
            CustomerHomeScreen.CustomerHomeScreen(back, open, composer, dirty & 126);
            if (ComposerKt.H()) {
                ComposerKt.P();
            }
        } else {
            composer.skipToGroupEnd();
        }
    }
}
