package app.chat2;

import E2.Unit;

import K.TextKt;

import androidx.compose.runtime.Composer;
import N.ComposerKt;

import S2.Function3;

import T2.Intrinsics;

import androidx.compose.foundation.layout.RowScope;

public final class CancelButtonLambda implements Function3 {
    public static final CancelButtonLambda instance = new CancelButtonLambda();

    /**
     * Skips only when $changed & 17 equals 16 and composer.G() is true; otherwise it draws the
     * cancel label.
     */
    public final void content(RowScope $this$TextButton, Composer composer, int $changed) {
        Intrinsics.h($this$TextButton, "$this$TextButton");
        if ((($changed & 17) == 16 && composer.getSkipping())) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.H()) {
            ComposerKt.Q(886992233, $changed, -1, "com.garmevex.work.ui.chat.ComposableSingletons$ChatScreenKt.lambda-2.<anonymous> (ChatScreen.kt:773)");
        }
        TextKt.b("取消", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
        if (ComposerKt.H()) {
            ComposerKt.P();
        }
    }

    @Override
    public Object e(Object o, Object o1, Object o2) {
        // Throws ClassCastException if the arguments are not RowScope, Composer and Number. A null
        // third argument throws NullPointerException.
        content((RowScope) o, (Composer) o1, ((Number) o2).intValue());
        return Unit.INSTANCE;
    }
}
