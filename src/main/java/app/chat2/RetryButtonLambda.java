/*
 * Renders the 重试 ("Retry") label inside an outlined button's row scope. ChatListComposables
 * registers it under the same key it passes to ComposerKt.Q.
 */
package app.chat2;

import E2.Unit;

import K.TextKt;

import androidx.compose.runtime.Composer;
import N.ComposerKt;

import S2.Function3;

import T2.Intrinsics;

import androidx.compose.foundation.layout.RowScope;

public final class RetryButtonLambda implements Function3 {
    public static final RetryButtonLambda INSTANCE = new RetryButtonLambda();

    @Override
    public Object e(Object scope, Object composer, Object changed) {
        renderContent((RowScope) scope, (Composer) composer, ((Number) changed).intValue());
        return Unit.a;
    }

    public final void renderContent(RowScope outlinedButton, Composer composer, int changed) {
        Intrinsics.h(outlinedButton, "$this$OutlinedButton");
        // changed = 16 with a skipping composer skips. With 0 or 17, it passes the label to
        // TextKt.b, between Q and P when H holds.
        if ((changed & 17) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.H()) {
                ComposerKt.Q(2087814254, changed, -1, "com.garmevex.work.ui.chat.ComposableSingletons$ChatListScreenKt.lambda-7.<anonymous> (ChatListScreen.kt:432)");
            }
            TextKt.b("重试", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
            if (ComposerKt.H()) {
                ComposerKt.P();
            }
        }
    }
}
