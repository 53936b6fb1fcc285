/*
 * Shows the delete-confirmation explanation as plain text. The sentence says the deleted message
 * is hidden only for the current user and does not affect other members. It goes to TextKt.b with
 * zeros and nulls for the styling arguments.
 */
package app.chat2;

import E2.Unit;

import K.TextKt;

import androidx.compose.runtime.Composer;
import N.ComposerKt;

import S2.Function2;

public final class DeleteHintLambda implements Function2 {
    public static final DeleteHintLambda instance = new DeleteHintLambda();

    public final void content(Composer composer, int $changed) {
        // Skips re-emitting the text when the mask shows no changes and the composer permits
        // skipping.
        if ((($changed & 3) == 2 && composer.getSkipping())) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.H()) {
            ComposerKt.Q(-2009382801, $changed, -1, "com.garmevex.work.ui.chat.ComposableSingletons$ChatScreenKt.lambda-4.<anonymous> (ChatScreen.kt:767)");
        }
        TextKt.b("删除后这条消息将不再显示（仅对你自己隐藏，不影响其他成员）。", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
        if (ComposerKt.H()) {
            ComposerKt.P();
        }
    }

    @Override
    public Object invoke(Object o, Object o1) {
        content((Composer) o, ((Number) o1).intValue());
        return Unit.INSTANCE;
    }
}
