/*
 * Shows the back icon. After the skip check, it passes three values to IconKt.b: the image vector
 * from g_2.a(a_2.a), the content description "返回" and the success colour from ChatColors.
 * ComposableSingletons wraps the static instance under the same key, -1369028046.
 */
package app.chat2;

import E2.Unit;

import H.a_2;

import I.g_2;

import K.IconKt;

import androidx.compose.runtime.Composer;
import N.ComposerKt;

import S2.Function2;

public final class BackIconButtonLambda implements Function2 {
    public static final BackIconButtonLambda instance = new BackIconButtonLambda();

    public final void content(Composer composer, int $changed) {
        // If the change mask reports no new inputs and the composer allows skipping, the previous
        // output is kept and IconKt.b is not called.
        if ((($changed & 3) == 2 && composer.getSkipping())) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.H()) {
            ComposerKt.Q(-1369028046, $changed, -1, "com.garmevex.work.ui.chat.ComposableSingletons$ChatScreenKt.lambda-5.<anonymous> (ChatScreen.kt:885)");
        }
        IconKt.b(g_2.a(a_2.a), "返回", null, ChatColors.INSTANCE.getSuccessColor(), composer, 3120, 4);
        if (ComposerKt.H()) {
            ComposerKt.P();
        }
    }

    @Override
    public Object invoke(Object o, Object o1) {
        // Casts the arguments to the composer and the change mask; a second argument that is not a
        // Number throws ClassCastException.
        content((Composer) o, ((Number) o1).intValue());
        return Unit.INSTANCE;
    }
}
