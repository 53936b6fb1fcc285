/*
 * Singleton composable lambda with a RowScope receiver: e casts scope, composer and flags for
 * renderContent, which checks the receiver with t_2.h, then skips its group or passes the literal
 * "取消" to W0_2.b; its Q key 529988299 is the one cancelEditButton uses.
 */
package account;

import E2.H_2;

import K.W0_2;

import androidx.compose.runtime.Composer;
import N.p_2;

import S2.q_2;

import T2.t_2;

import androidx.compose.foundation.layout.RowScope;

public final class CancelEditButtonLambda implements q_2 {
    public static final CancelEditButtonLambda INSTANCE = new CancelEditButtonLambda();

    public final void renderContent(RowScope TextButton, Composer composer, int changed) {
        t_2.h(TextButton, "$this$TextButton");
        // Skip when nothing changed and the composer allows skipping
        if ((changed & 17) == 16 && composer.getSkipping()) {
            // Mask 17 tests bits 0 and 4: changed = 16 or 18 masks to 16 and may skip, while 17
            // masks to 17 and the body runs whatever getSkipping says.
            composer.skipToGroupEnd();
            return;
        }
        if (p_2.H()) {
            p_2.Q(529988299, changed, -1, "com.garmevex.work.ui.me.ComposableSingletons$MeScreenKt.lambda-2.<anonymous> (MeScreen.kt:463)");
        }
        W0_2.b("取消", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
        if (p_2.H()) {
            p_2.P();
        }
    }

    @Override
    public Object e(Object scope, Object composer, Object changed) {
        renderContent((RowScope) scope, (Composer) composer, ((Number) changed).intValue());
        return H_2.a;
    }
}
