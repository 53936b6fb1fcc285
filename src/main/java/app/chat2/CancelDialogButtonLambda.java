/*
 * Renders the cancel label of a dialog button. Unless the change mask lets the composer skip, it
 * passes 取消 with ChatColors' success colour to TextKt.b, between ComposerKt.Q and P when
 * ComposerKt.H holds. ChatListComposables registers INSTANCE under the same key given to Q here.
 */
package app.chat2;

import E2.Unit;

import K.TextKt;

import androidx.compose.runtime.Composer;
import N.ComposerKt;

import S2.Function3;

import T2.Intrinsics;

import androidx.compose.foundation.layout.RowScope;

public final class CancelDialogButtonLambda implements Function3 {
    public static final CancelDialogButtonLambda INSTANCE = new CancelDialogButtonLambda();

    @Override
    public Object e(Object scope, Object composer, Object changed) {
        renderContent((RowScope) scope, (Composer) composer, ((Number) changed).intValue());
        return Unit.a;
    }

    public final void renderContent(RowScope textButton, Composer composer, int changed) {
        Intrinsics.h(textButton, "$this$TextButton");
        if ((changed & 17) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.H()) {
                ComposerKt.Q(653221675, changed, -1, "com.garmevex.work.ui.chat.ComposableSingletons$ChatListScreenKt.lambda-4.<anonymous> (ChatListScreen.kt:269)");
            }
            // Unlike the plain cancel label, this one passes a colour, and the trailing flag
            // arguments change with it: 390 and 131066 here, against 6 and 131070.
            TextKt.b("取消", null, ChatColors.INSTANCE.getSuccessColor(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 390, 0, 131066);
            if (ComposerKt.H()) {
                ComposerKt.P();
            }
        }
    }
}
