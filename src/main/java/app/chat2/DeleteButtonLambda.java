/*
 * Renders the delete label for two screens through one Function3 type. e sends the instance field
 * to content via e2, and any other instance, such as INSTANCE, to renderContent. Both bodies skip
 * when the change mask and composer allow it. Otherwise they pass 删除 ("Delete") in ChatColors'
 * textPrimary colour to TextKt.b, between ComposerKt.Q and P when ComposerKt.H holds; they differ
 * only in the key and trace string given to Q.
 */
package app.chat2;

import E2.Unit;
import K.TextKt;
import androidx.compose.runtime.Composer;
import N.ComposerKt;
import S2.Function3;
import T2.Intrinsics;
import androidx.compose.foundation.layout.RowScope;

public final class DeleteButtonLambda implements Function3 {
    public static final DeleteButtonLambda INSTANCE = new DeleteButtonLambda();

    /** The old chat screen's delete label (ComposableSingletons) (from DeleteButtonLambda.2.java). */
    public static final DeleteButtonLambda instance = new DeleteButtonLambda();

    @Override
    public Object e(Object scope, Object composer, Object changed) {
        // Compared by identity, so only the instance field reaches content.
        if (this == instance) {
            return e2(scope, composer, changed);
        }
        renderContent((RowScope) scope, (Composer) composer, ((Number) changed).intValue());
        return Unit.a;
    }

    public final void renderContent(RowScope textButton, Composer composer, int changed) {
        Intrinsics.h(textButton, "$this$TextButton");
        // Skip when nothing changed and the composer allows skipping.
        if ((changed & 17) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.H()) {
                ComposerKt.Q(1300693323, changed, -1, "com.garmevex.work.ui.chat.ComposableSingletons$ChatListScreenKt.lambda-1.<anonymous> (ChatListScreen.kt:225)");
            }
            TextKt.b("删除", null, ChatColors.INSTANCE.getTextPrimaryColor(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 390, 0, 131066);
            if (ComposerKt.H()) {
                ComposerKt.P();
            }
        }
    }

    public final void content(RowScope $this$TextButton, Composer composer, int $changed) {
        Intrinsics.h($this$TextButton, "$this$TextButton");
        // Same test as renderContent, written as an early return. changed = 16 with a skipping
        // composer returns at once, while 0 or 17 renders.
        if ((($changed & 17) == 16 && composer.getSkipping())) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.H()) {
            ComposerKt.Q(-1126853145, $changed, -1, "com.garmevex.work.ui.chat.ComposableSingletons$ChatScreenKt.lambda-1.<anonymous> (ChatScreen.kt:770)");
        }
        TextKt.b("删除", null, ChatColors.INSTANCE.getTextPrimaryColor(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 390, 0, 131066);
        if (ComposerKt.H()) {
            ComposerKt.P();
        }
    }

    private Object e2(Object o, Object o1, Object o2) {
        // Unboxes the Number mask before calling content; an argument that is not a Number fails
        // the cast.
        content((RowScope) o, (Composer) o1, ((Number) o2).intValue());
        return Unit.INSTANCE;
    }
}
