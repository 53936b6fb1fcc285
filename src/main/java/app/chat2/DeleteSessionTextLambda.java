/*
 * Renders the 删除会话 ("Delete session") label as a Function2 with no scope receiver.
 * ChatListComposables registers it under the key this body passes to ComposerKt.Q.
 */
package app.chat2;

import E2.Unit;

import K.TextKt;

import androidx.compose.runtime.Composer;
import N.ComposerKt;

import S2.Function2;

public final class DeleteSessionTextLambda implements Function2 {
    public static final DeleteSessionTextLambda INSTANCE = new DeleteSessionTextLambda();

    @Override
    public Object invoke(Object composer, Object changed) {
        renderContent((Composer) composer, ((Number) changed).intValue());
        return Unit.a;
    }

    public final void renderContent(Composer composer, int changed) {
        // A two-argument lambda tests bits 0 and 1: changed = 2 with a skipping composer skips,
        // while 0 or 3 renders.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.H()) {
                ComposerKt.Q(-1827702492, changed, -1, "com.garmevex.work.ui.chat.ComposableSingletons$ChatListScreenKt.lambda-3.<anonymous> (ChatListScreen.kt:221)");
            }
            TextKt.b("删除会话", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
            if (ComposerKt.H()) {
                ComposerKt.P();
            }
        }
    }
}
