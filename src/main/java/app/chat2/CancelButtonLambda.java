package app.chat2;

import E2.Unit;

import K.TextKt;

import androidx.compose.runtime.Composer;
import N.ComposerKt;

import S2.Function3;

import T2.Intrinsics;

import androidx.compose.foundation.layout.RowScope;

/**
 * Label content for a row-scoped text button. It is stateless and shared through INSTANCE.
 */
public final class CancelButtonLambda implements Function3 {
    public static final CancelButtonLambda INSTANCE = new CancelButtonLambda();

    @Override
    public Object e(Object scope, Object composer, Object changed) {
        renderContent((RowScope) scope, (Composer) composer, ((Number) changed).intValue());
        return Unit.a;
    }

    public final void renderContent(RowScope textButton, Composer composer, int changed) {
        Intrinsics.h(textButton, "$this$TextButton");
        // The skip path needs bit 4 of changed set and bit 0 clear: 16 may skip, 17 and 0 never
        // do.
        if ((changed & 17) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.H()) {
                ComposerKt.Q(-629808503, changed, -1, "com.garmevex.work.ui.chat.ComposableSingletons$ChatListScreenKt.lambda-2.<anonymous> (ChatListScreen.kt:228)");
            }
            // Passes 0L as the color, together with 6 and 131070.
            TextKt.b("取消", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
            if (ComposerKt.H()) {
                ComposerKt.P();
            }
        }
    }
}
