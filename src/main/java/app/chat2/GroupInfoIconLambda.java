/*
 * Shows the group-info icon. T_2.a(a_2.a) supplies the image vector, "群信息" is the content
 * description, and ChatColors supplies the success colour. Only the vector and the label differ
 * from BackIconButtonLambda.
 */
package app.chat2;

import E2.Unit;

import H.a_2;

import I.T_2;

import K.IconKt;

import androidx.compose.runtime.Composer;
import N.ComposerKt;

import S2.Function2;

public final class GroupInfoIconLambda implements Function2 {
    public static final GroupInfoIconLambda instance = new GroupInfoIconLambda();

    public final void content(Composer composer, int $changed) {
        // If nothing changed and skipping is allowed, the earlier icon stays and IconKt.b is not
        // called.
        if ((($changed & 3) == 2 && composer.getSkipping())) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.H()) {
            ComposerKt.Q(-1609594967, $changed, -1, "com.garmevex.work.ui.chat.ComposableSingletons$ChatScreenKt.lambda-6.<anonymous> (ChatScreen.kt:898)");
        }
        IconKt.b(T_2.a(a_2.a), "群信息", null, ChatColors.INSTANCE.getSuccessColor(), composer, 3120, 4);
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
