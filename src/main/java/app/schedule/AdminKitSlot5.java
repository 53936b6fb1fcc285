/*
 * Shows the label 删除 (delete) in a RowScope for deleteText in AdminKitLambdas. Unless it skips,
 * the typed invoke reads a value from MaterialTheme for the current composer and passes it with
 * the string to TextKt.b. The Object overload unboxes its arguments and delegates.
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

public final class AdminKitSlot5
    implements Function3 {
    public static final AdminKitSlot5 INSTANCE = new AdminKitSlot5();

    public final void invoke(RowScope buttonScope, Composer composer, int i3) {
        Intrinsics.h(buttonScope, "$this$TextButton");
        // i3 = 16 masks to 16 and may skip; i3 = 17 masks to 17 and always emits the label.
        if ((i3 & 0x11) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.H()) {
            ComposerKt.traceEventStart(1776396952, i3, -1, "com.garmevex.work.ui.company.admin.ComposableSingletons$AdminKitKt.lambda-5.<anonymous> (AdminKit.kt:540)");
        }
        String str = "删除";
        // This is the only text slot whose third argument is not left at 0L, being
        // MaterialTheme.a.a(composer, MaterialTheme.b).o(). Its last argument is 131066, where the
        // other text slots pass 131070.
        TextKt.b(
            str,
            null,
            MaterialTheme.a.a(composer, MaterialTheme.b).o(),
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
            131066
        );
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
