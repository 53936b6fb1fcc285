/*
 * Composable body of a text chat bubble: chatMessage builds one from the bubble text and its
 * onlineAccounts list, invoke unboxes the composer's changed flags into render, and render passes
 * the text, a padded modifier and mentionAccounts to MarkdownText unless the composer lets it
 * skip.
 */
package app.chat2;

import E2.Unit;

import androidx.compose.runtime.Composer;
import N.ComposerKt;

import S2.Function2;

import T0.Dp;

import androidx.compose.ui.Modifier;

import bind.PaddingKt;

import java.util.List;

public final class MessageTextContent implements Function2 {
    public final String text;
    public final List mentionAccounts;

    public MessageTextContent(String text, List mentionAccounts) {
        this.text = text;
        this.mentionAccounts = mentionAccounts;
    }

    /**
     * Skips only when bit 1 of changed is set and bit 0 is clear. Both fields are final, so new
     * text reaches the bubble only through a new instance.
     */
    public final void render(Composer composer, int changed) {
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.H()) {
            ComposerKt.Q(-96067084, changed, -1, "com.garmevex.work.ui.chat.ChatMessage.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (MessageBubble.kt:156)");
        }
        Modifier padded = PaddingKt.j(Modifier.Companion, Dp.f(12), Dp.f(10));
        MarkdownText.MarkdownText(this.text, padded, 0L, 0.0F, this.mentionAccounts, composer, 48, 12);
        if (ComposerKt.H()) {
            ComposerKt.P();
        }
    }

    @Override
    public Object invoke(Object first, Object second) {
        render((Composer) first, ((Number) second).intValue());
        return Unit.a;
    }
}
