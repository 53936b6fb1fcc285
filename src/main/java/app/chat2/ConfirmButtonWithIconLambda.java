/*
 * Supplies a "确定" button text colored with ChatColors' primary text color: e casts its three
 * arguments for render, which checks the scope with t_2.h, then skips or passes the text and color
 * to W0_2.b.
 */
package app.chat2;

import E2.H_2;

import K.W0_2;

import androidx.compose.runtime.Composer;
import N.p_2;

import S2.q_2;

import T2.t_2;

import androidx.compose.foundation.layout.RowScope;

public final class ConfirmButtonWithIconLambda implements q_2 {
    public static final ConfirmButtonWithIconLambda INSTANCE = new ConfirmButtonWithIconLambda();

    public final void render(RowScope $this$TextButton, Composer $composer, int $changed) {
        t_2.h($this$TextButton, "$this$TextButton");
        // Nothing changed: let the composer skip this group.
        if (($changed & 0x11) == 16 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
        } else {
            if (p_2.H()) p_2.Q(416083189, $changed, -1, "com.example.app.ui.chat.ComposableSingletons$GroupInfoScreenKt.lambda-5.<anonymous> (GroupInfoScreen.kt:383)");
            // The color is read from ChatColors on each pass that is not skipped, so the drawn
            // text follows whatever that getter returns at that moment.
            W0_2.b("确定", null, ChatColors.INSTANCE.getTextPrimaryColor(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 390, 0, 131066);
            if (p_2.H()) p_2.P();
        }
    }

    @Override
    public Object e(Object p1, Object p2, Object p3) {
        // The result of render is discarded; e always returns H_2.a to its caller.
        render((RowScope) p1, (Composer) p2, ((Number) p3).intValue());
        return H_2.a;
    }
}
