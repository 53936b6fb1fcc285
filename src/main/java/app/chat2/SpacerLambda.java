/*
 * Emits ChatUiKt.VoiceButtonIcon with a 0.0f float and a 0L long, not a spacer, behind the same
 * skip check the other singletons use.
 */
package app.chat2;

import E2.Unit;

import androidx.compose.runtime.Composer;
import N.ComposerKt;

import S2.Function2;

public final class SpacerLambda implements Function2 {
    public static final SpacerLambda instance = new SpacerLambda();

    public final void content(Composer composer, int $changed) {
        if ((($changed & 3) == 2 && composer.getSkipping())) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.H()) {
            ComposerKt.Q(1793828650, $changed, -1, "com.garmevex.work.ui.chat.ComposableSingletons$ChatScreenKt.lambda-7.<anonymous> (ChatScreen.kt:971)");
        }
        ChatUiKt.VoiceButtonIcon(0.0f, 0L, composer, 0, 3);
        if (ComposerKt.H()) {
            ComposerKt.P();
        }
    }

    @Override
    public Object invoke(Object o, Object o1) {
        // Returns Unit.INSTANCE after content finishes, since content itself returns nothing.
        content((Composer) o, ((Number) o1).intValue());
        return Unit.INSTANCE;
    }
}
