/*
 * Emits the "删除消息" (delete message) title text. It passes only the string, the composer and fixed
 * numeric flags to TextKt.b; the zero and null arguments leave colour, size and other styling
 * unspecified in this code.
 */
package app.chat2;

import E2.Unit;

import K.TextKt;

import androidx.compose.runtime.Composer;
import N.ComposerKt;

import S2.Function2;

public final class DeleteMessageLabelLambda implements Function2 {
    public static final DeleteMessageLabelLambda instance = new DeleteMessageLabelLambda();

    public final void content(Composer composer, int $changed) {
        if ((($changed & 3) == 2 && composer.getSkipping())) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.H()) {
            ComposerKt.Q(1278661806, $changed, -1, "com.garmevex.work.ui.chat.ComposableSingletons$ChatScreenKt.lambda-3.<anonymous> (ChatScreen.kt:766)");
        }
        TextKt.b("删除消息", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
        if (ComposerKt.H()) {
            ComposerKt.P();
        }
    }

    @Override
    public Object invoke(Object o, Object o1) {
        // Because the second argument is cast through Number, any boxed numeric type can serve as
        // the change mask; only its int value is passed on.
        content((Composer) o, ((Number) o1).intValue());
        return Unit.INSTANCE;
    }
}
