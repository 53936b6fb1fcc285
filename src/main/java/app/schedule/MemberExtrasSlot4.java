/*
 * Shows the label 取消 (cancel) in a RowScope for cancelText in MemberExtrasLambdas. Unless the
 * group is skipped, the typed invoke hands the string and the composer to TextKt.b. The Object
 * overload unboxes its arguments and delegates.
 */
package app.schedule;

import E2.Unit;

import K.TextKt;

import androidx.compose.runtime.Composer;
import N.ComposerKt;

import S2.Function3;

import T2.Intrinsics;

import androidx.compose.foundation.layout.RowScope;

public final class MemberExtrasSlot4
    implements Function3 {
    public static final MemberExtrasSlot4 INSTANCE = new MemberExtrasSlot4();

    public final void invoke(RowScope buttonScope, Composer composer, int i3) {
        Intrinsics.h(buttonScope, "$this$TextButton");
        // i3 = 16 masks to 16 and can skip; i3 = 1 masks to 1 and always emits the label.
        if ((i3 & 0x11) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.H()) {
            ComposerKt.traceEventStart(1181874414, i3, -1, "com.garmevex.work.ui.company.admin.ComposableSingletons$MemberExtrasKt.lambda-4.<anonymous> (MemberExtras.kt:72)");
        }
        String str = "取消";
        TextKt.b(
            str,
            null,
            0L,
            0L,
            null,
            null,
            null,
            0L,
            null,
            null,
            0L,
            0,
            false,
            0,
            0,
            null,
            null,
            composer,
            6,
            0,
            131070
        );
        if (!ComposerKt.H()) {
            return;
        }
        ComposerKt.P();
    }

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3) {
        // Wrong argument types throw ClassCastException, and a null int throws
        // NullPointerException, before the typed invoke runs.
        invoke((RowScope)obj, (Composer)obj2, ((Number)obj3).intValue());
        return Unit.INSTANCE;
    }
}
