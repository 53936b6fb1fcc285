package app.chat2;

import E2.H_2;

import K.W0_2;

import androidx.compose.runtime.Composer;
import N.p_2;

import S2.q_2;

import T0.w_2;

import T2.t_2;

import androidx.compose.foundation.layout.RowScope;

public final class CancelTextButtonLambda implements q_2 {
    public static final CancelTextButtonLambda INSTANCE = new CancelTextButtonLambda();

    /**
     * "取消" (Cancel) with size argument 15 and the success color. The other cancel labels on this
     * screen pass neither a color nor a size.
     */
    public final void render(RowScope $this$TextButton, Composer $composer, int $changed) {
        // This check comes before the skip test, so the receiver is checked on every call, even
        // when the group is skipped.
        t_2.h($this$TextButton, "$this$TextButton");
        // Nothing changed: let the composer skip this group.
        if (($changed & 0x11) == 16 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
        } else {
            if (p_2.H()) p_2.Q(-12457372, $changed, -1, "com.example.app.ui.chat.ComposableSingletons$GroupInfoScreenKt.lambda-10.<anonymous> (GroupInfoScreen.kt:550)");
            W0_2.b("取消", null, ChatColors.INSTANCE.getSuccessColor(), w_2.f(15), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 3462, 0, 131058);
            if (p_2.H()) p_2.P();
        }
    }

    @Override
    public Object e(Object p1, Object p2, Object p3) {
        // The arguments must come as receiver, composer, flags. Any other order fails these casts.
        render((RowScope) p1, (Composer) p2, ((Number) p3).intValue());
        return H_2.a;
    }
}
