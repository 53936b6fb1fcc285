/*
 * Supplies the "移出" button text in ChatColors' primary text color: e casts the row scope, composer
 * and flags for render, which checks the scope with t_2.h and then either skips or passes the text
 * and color to W0_2.b.
 */
package app.chat2;

import E2.H_2;

import K.W0_2;

import androidx.compose.runtime.Composer;
import N.p_2;

import S2.q_2;

import T2.t_2;

import androidx.compose.foundation.layout.RowScope;

public final class RemoveButtonLambda implements q_2 {
    public static final RemoveButtonLambda INSTANCE = new RemoveButtonLambda();

    public final void render(RowScope $this$TextButton, Composer $composer, int $changed) {
        t_2.h($this$TextButton, "$this$TextButton");
        // Nothing changed: let the composer skip this group.
        if (($changed & 0x11) == 16 && $composer.getSkipping()) {
            // With $changed 16 the 0x11 mask gives 16 and a skipping composer ends the group; 0 or
            // 17 give other values and always draw.
            $composer.skipToGroupEnd();
        } else {
            if (p_2.H()) p_2.Q(844092450, $changed, -1, "com.example.app.ui.chat.ComposableSingletons$GroupInfoScreenKt.lambda-7.<anonymous> (GroupInfoScreen.kt:396)");
            W0_2.b("移出", null, ChatColors.INSTANCE.getTextPrimaryColor(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 390, 0, 131066);
            if (p_2.H()) p_2.P();
        }
    }

    @Override
    public Object e(Object p1, Object p2, Object p3) {
        // The cast on p3 goes through Number, so any boxed numeric flag value is accepted; a wrong
        // p1 or p2 type throws ClassCastException.
        render((RowScope) p1, (Composer) p2, ((Number) p3).intValue());
        return H_2.a;
    }
}
