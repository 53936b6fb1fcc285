package app.chat2;

import E2.Unit;

import K.TextKt;

import androidx.compose.runtime.Composer;
import N.ComposerKt;

import S2.Function3;

import T2.Intrinsics;

import androidx.compose.foundation.layout.RowScope;

public final class CancelTextButtonLambda implements Function3 {
    public static final CancelTextButtonLambda instance = new CancelTextButtonLambda();

    /**
     * Same skip rule as the other RowScope buttons: $changed & 17 must equal 16, so 48 can skip
     * but 49 cannot.
     */
    public final void content(RowScope $this$TextButton, Composer composer, int $changed) {
        Intrinsics.h($this$TextButton, "$this$TextButton");
        if ((($changed & 17) == 16 && composer.getSkipping())) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.H()) {
            ComposerKt.Q(1647631192, $changed, -1, "com.garmevex.work.ui.chat.ComposableSingletons$ChatScreenKt.lambda-10.<anonymous> (ChatScreen.kt:1191)");
        }
        // Same text and arguments as CancelButtonLambda, kept as a separate instance under its own
        // key 1647631192.
        TextKt.b("取消", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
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
