/*
 * Renders the customer detail screen for an id. invoke unboxes the id, a boolean flag, the back
 * callback, the Composer and the changed-flags int. renderContent then either calls
 * CustomerDetailScreen with these values or skips to the group's end.
 */
package app.industry;

import androidx.compose.runtime.Composer;
import bind.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function5;
import kotlin.jvm.internal.Intrinsics;

import app.customer.detail.CustomerDetailKt;

public final class ComposableSingletons$TitleBarLambda implements Function5 {
    public static final ComposableSingletons$TitleBarLambda instance = new ComposableSingletons$TitleBarLambda();

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3, Object obj4, Object obj5) {
        renderContent((String) obj, ((Boolean) obj2).booleanValue(), (Function0) obj3, (Composer) obj4, ((Number) obj5).intValue());
        return Unit.INSTANCE;
    }

    public final void renderContent(String id, boolean flag, Function0 back, Composer composer, int i) {
        int dirty;
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(back, "back");
        // Each argument owns a bit pair (6, 48 and 384), and the composer fills in only the pairs
        // the caller left at zero; the higher bit of a pair means changed.
        if ((i & 6) == 0) {
            dirty = i | (composer.changed(id) ? 4 : 2);
        } else {
            dirty = i;
        }
        if ((i & 48) == 0) {
            dirty |= composer.changed(flag) ? 32 : 16;
        }
        if ((i & 384) == 0) {
            dirty |= composer.changedInstance(back) ? 256 : 128;
        }
        // Skips recomposition when no argument changed and the composer allows skipping
        if ((dirty & 1171) != 1170 || !composer.getSkipping()) {
            if (ComposerKt.H()) {
                ComposerKt.Q(-2075789739, dirty, -1, "com.garmevex.work.industry.ComposableSingletons$IndustryModuleKt.lambda-2.<anonymous> (IndustryModule.kt:28)");
            }
            // Mask 1022 forwards bits 2 through 512, which hold the flags of all three arguments.
            CustomerDetailKt.CustomerDetailScreen(id, flag, back, composer, dirty & 1022);
            if (ComposerKt.H()) {
                ComposerKt.P();
            }
        } else {
            composer.skipToGroupEnd();
        }
    }
}
