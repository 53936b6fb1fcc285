package app.chat2;

import E2.Unit;

import K.TextKt;

import androidx.compose.runtime.Composer;
import N.ComposerKt;

import S2.Function3;

import T2.Intrinsics;

import androidx.compose.foundation.layout.RowScope;

/**
 * Label content for a row-scoped text button. It has no state, so the single INSTANCE is shared.
 */
public final class DeleteButtonLambda implements Function3 {
    public static final DeleteButtonLambda INSTANCE = new DeleteButtonLambda();

    @Override
    public Object e(Object scope, Object composer, Object changed) {
        renderContent((RowScope) scope, (Composer) composer, ((Number) changed).intValue());
        return Unit.a;
    }

    /**
     * 17 masks bits 0 and 4. The skip path needs bit 4 set and bit 0 clear: 16 may skip, 17 and 0
     * never do.
     */
    public final void renderContent(RowScope textButton, Composer composer, int changed) {
        Intrinsics.h(textButton, "$this$TextButton");
        // Skip when nothing changed and the composer allows skipping.
        if ((changed & 17) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.H()) {
                ComposerKt.Q(1300693323, changed, -1, "com.garmevex.work.ui.chat.ComposableSingletons$ChatListScreenKt.lambda-1.<anonymous> (ChatListScreen.kt:225)");
            }
            // Unlike the plain labels, this passes a ChatColors color, with 390 and 131066 where
            // they pass 6 and 131070.
            TextKt.b("删除", null, ChatColors.INSTANCE.getTextPrimaryColor(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 390, 0, 131066);
            if (ComposerKt.H()) {
                ComposerKt.P();
            }
        }
    }
}
