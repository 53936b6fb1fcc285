/*
 * Emits the "发送图片" (send image) label as text with a 16 sp size and FontWeight.b.d(), leaving
 * colour and the remaining arguments as zeros and nulls. Unlike SendButtonLambda, it builds no
 * layout node around the text.
 */
package app.chat2;

import E2.Unit;

import K.TextKt;

import M0.FontWeight;

import androidx.compose.runtime.Composer;
import N.ComposerKt;

import S2.Function2;

import T0.TextUnitKt;

public final class SendImageLabelLambda implements Function2 {
    public static final SendImageLabelLambda instance = new SendImageLabelLambda();

    public final void content(Composer composer, int $changed) {
        // The group is skipped when the mask shows no changes and the composer permits skipping.
        if ((($changed & 3) == 2 && composer.getSkipping())) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.H()) {
            ComposerKt.Q(-326545697, $changed, -1, "com.garmevex.work.ui.chat.ComposableSingletons$ChatScreenKt.lambda-11.<anonymous> (ChatScreen.kt:1175)");
        }
        TextKt.b("发送图片", null, 0L, TextUnitKt.f(16), null, FontWeight.b.d(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 199686, 0, 131030);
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
