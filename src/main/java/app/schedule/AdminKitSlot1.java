/*
 * Emits no content: the typed invoke only runs the skip test and the traceEventStart and
 * ComposerKt.P() calls, both guarded by ComposerKt.H(). emptyRowContent in AdminKitLambdas wraps
 * this singleton, and the Object overload unboxes its arguments and delegates.
 */
package app.schedule;

import E2.Unit;

import androidx.compose.runtime.Composer;
import N.ComposerKt;

import S2.Function3;

import T2.Intrinsics;

import androidx.compose.foundation.layout.RowScope;

public final class AdminKitSlot1
    implements Function3 {
    public static final AdminKitSlot1 INSTANCE = new AdminKitSlot1();

    public final void invoke(RowScope buttonScope, Composer composer, int i3) {
        Intrinsics.h(buttonScope, "<this>");
        // Within mask 0x11 the 16 bit must be set and the 1 bit clear: i3 = 16 can skip, while i3
        // = 17 masks to 17 and never does.
        if ((i3 & 0x11) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.H()) {
            ComposerKt.traceEventStart(274314241, i3, -1, "com.garmevex.work.ui.company.admin.ComposableSingletons$AdminKitKt.lambda-1.<anonymous> (AdminKit.kt:319)");
        }
        if (!ComposerKt.H()) {
            return;
        }
        ComposerKt.P();
    }

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3) {
        invoke((RowScope)obj, (Composer)obj2, ((Number)obj3).intValue());
        return Unit.INSTANCE;
    }
}
