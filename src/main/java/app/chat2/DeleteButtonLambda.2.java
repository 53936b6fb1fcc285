package app.chat2;

import E2.Unit;

import K.TextKt;

import androidx.compose.runtime.Composer;
import N.ComposerKt;

import S2.Function3;

import T2.Intrinsics;

import androidx.compose.foundation.layout.RowScope;

public final class DeleteButtonLambda implements Function3 {
    public static final DeleteButtonLambda instance = new DeleteButtonLambda();

    /**
     * Returns early without drawing only when $changed & 17 equals 16 and composer.G() is true.
     * For example, 16 can skip but 17 never does.
     */
    public final void content(RowScope $this$TextButton, Composer composer, int $changed) {
        Intrinsics.h($this$TextButton, "$this$TextButton");
        if ((($changed & 17) == 16 && composer.getSkipping())) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.H()) {
            ComposerKt.Q(-1126853145, $changed, -1, "com.garmevex.work.ui.chat.ComposableSingletons$ChatScreenKt.lambda-1.<anonymous> (ChatScreen.kt:770)");
        }
        // Unlike the cancel labels, this passes ChatColors' primary text color instead of 0L.
        TextKt.b("删除", null, ChatColors.INSTANCE.getTextPrimaryColor(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 390, 0, 131066);
        if (ComposerKt.H()) {
            ComposerKt.P();
        }
    }

    @Override
    public Object e(Object o, Object o1, Object o2) {
        content((RowScope) o, (Composer) o1, ((Number) o2).intValue());
        return Unit.INSTANCE;
    }
}
