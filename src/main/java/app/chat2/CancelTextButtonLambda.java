/*
 * Draws the "取消" label inside a TextButton row in one of two styles, chosen by which singleton is
 * invoked. Calling e on the instance field runs content, which passes the text with zeros and
 * nulls for the styling arguments. Calling e on the INSTANCE field routes through e2 to render,
 * which also passes the success colour and a 15 sp size. Both paths begin with the same skip check
 * on the change mask.
 */
package app.chat2;

import E2.Unit;
import K.TextKt;
import androidx.compose.runtime.Composer;
import N.ComposerKt;
import S2.Function3;
import T2.Intrinsics;
import androidx.compose.foundation.layout.RowScope;
import E2.H_2;
import K.W0_2;
import N.p_2;
import T0.w_2;
import T2.t_2;

public final class CancelTextButtonLambda implements Function3 {
    public static final CancelTextButtonLambda instance = new CancelTextButtonLambda();

    /** The group info screen's cancel label, 15 sp (GroupInfoComposables) (from CancelTextButtonLambda.2.java). */
    public static final CancelTextButtonLambda INSTANCE = new CancelTextButtonLambda();

    public final void content(RowScope $this$TextButton, Composer composer, int $changed) {
        Intrinsics.h($this$TextButton, "$this$TextButton");
        // Mask 17 is 0b10001, so two bits are tested. A result of 16, with skipping allowed, means
        // nothing changed, and the whole group is skipped.
        if ((($changed & 17) == 16 && composer.getSkipping())) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.H()) {
            ComposerKt.Q(1647631192, $changed, -1, "com.garmevex.work.ui.chat.ComposableSingletons$ChatScreenKt.lambda-10.<anonymous> (ChatScreen.kt:1191)");
        }
        TextKt.b("取消", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
        if (ComposerKt.H()) {
            ComposerKt.P();
        }
    }

    @Override
    public Object e(Object o, Object o1, Object o2) {
        // Dispatch compares object identity, not equality. Only the INSTANCE object reaches
        // render, so a caller holding instance always gets the plain label, even though both
        // objects are of this class.
        if (this == INSTANCE) {
            return e2(o, o1, o2);
        }
        content((RowScope) o, (Composer) o1, ((Number) o2).intValue());
        return Unit.INSTANCE;
    }

    public final void render(RowScope $this$TextButton, Composer $composer, int $changed) {
        t_2.h($this$TextButton, "$this$TextButton");
        // Nothing changed: let the composer skip this group.
        if (($changed & 0x11) == 16 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
        } else {
            if (p_2.H()) p_2.Q(-12457372, $changed, -1, "com.example.app.ui.chat.ComposableSingletons$GroupInfoScreenKt.lambda-10.<anonymous> (GroupInfoScreen.kt:550)");
            W0_2.b("取消", null, ChatColors.INSTANCE.getSuccessColor(), w_2.f(15), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 3462, 0, 131058);
            if (p_2.H()) p_2.P();
        }
    }

    /**
     * Takes the same casts as the content branch of e, but calls render and returns H_2.a rather
     * than Unit.INSTANCE.
     */
    private Object e2(Object p1, Object p2, Object p3) {
        render((RowScope) p1, (Composer) p2, ((Number) p3).intValue());
        return H_2.a;
    }
}
