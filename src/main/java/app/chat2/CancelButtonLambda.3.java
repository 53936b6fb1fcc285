package app.chat2;

import E2.H_2;

import K.W0_2;

import androidx.compose.runtime.Composer;
import N.p_2;

import S2.q_2;

import T2.t_2;

import androidx.compose.foundation.layout.RowScope;

public final class CancelButtonLambda implements q_2 {
    public static final CancelButtonLambda INSTANCE = new CancelButtonLambda();

    /**
     * Plain "取消" (Cancel) with default color and size. It is identical to CancelButtonSecondLambda
     * and CancelButtonThirdLambda except for its key and trace text.
     */
    public final void render(RowScope $this$TextButton, Composer $composer, int $changed) {
        t_2.h($this$TextButton, "$this$TextButton");
        // Nothing changed: let the composer skip this group.
        if (($changed & 0x11) == 16 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
        } else {
            if (p_2.H()) p_2.Q(-1305119694, $changed, -1, "com.example.app.ui.chat.ComposableSingletons$GroupInfoScreenKt.lambda-3.<anonymous> (GroupInfoScreen.kt:370)");
            W0_2.b("取消", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 6, 0, 131070);
            if (p_2.H()) p_2.P();
        }
    }

    @Override
    public Object e(Object p1, Object p2, Object p3) {
        // The receiver is cast before the composer, so a swapped call fails on p1 first.
        render((RowScope) p1, (Composer) p2, ((Number) p3).intValue());
        return H_2.a;
    }
}
