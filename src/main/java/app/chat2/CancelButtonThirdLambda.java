/*
 * Supplies another "取消" button text for a row: e casts its three arguments for render, which
 * checks the scope with t_2.h, then skips or passes the text to W0_2.b; it differs from the second
 * cancel body only in its id -28318112.
 */
package app.chat2;

import E2.H_2;

import K.W0_2;

import androidx.compose.runtime.Composer;
import N.p_2;

import S2.q_2;

import T2.t_2;

import androidx.compose.foundation.layout.RowScope;

public final class CancelButtonThirdLambda implements q_2 {
    public static final CancelButtonThirdLambda INSTANCE = new CancelButtonThirdLambda();

    public final void render(RowScope $this$TextButton, Composer $composer, int $changed) {
        t_2.h($this$TextButton, "$this$TextButton");
        // Nothing changed: let the composer skip this group.
        if (($changed & 0x11) == 16 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
        } else {
            // This id must match the one GroupInfoComposables passes to c_2.b for
            // cancelButtonThird, so both places change together.
            if (p_2.H()) p_2.Q(-28318112, $changed, -1, "com.example.app.ui.chat.ComposableSingletons$GroupInfoScreenKt.lambda-8.<anonymous> (GroupInfoScreen.kt:399)");
            W0_2.b("取消", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 6, 0, 131070);
            if (p_2.H()) p_2.P();
        }
    }

    @Override
    public Object e(Object p1, Object p2, Object p3) {
        // Any boxed Number works for p3 because only intValue is read; a p2 that is not a Composer
        // throws ClassCastException.
        render((RowScope) p1, (Composer) p2, ((Number) p3).intValue());
        return H_2.a;
    }
}
