/*
 * Renders the cancel label for three screens through one Function3 type, choosing the body by
 * which of three static instances is called. e compares this against instance and GROUP_INFO by
 * identity and falls back to renderContent for INSTANCE. INSTANCE is the one ChatListComposables
 * registers, under the same key renderContent passes to ComposerKt.Q. Each body skips when the
 * change mask allows it. Otherwise it passes the label 取消 ("Cancel") to its text call, with a Q
 * call before and a P call after, each made only when H returns true.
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
import T2.t_2;

public final class CancelButtonLambda implements Function3 {
    /**
     * Stateless; the instances differ only by identity, which e uses to pick the body. A newly
     * created instance would always take the renderContent path.
     */
    public static final CancelButtonLambda INSTANCE = new CancelButtonLambda();

    /** The old chat screen's cancel label (ComposableSingletons) (from CancelButtonLambda.2.java). */
    public static final CancelButtonLambda instance = new CancelButtonLambda();

    /** The group info screen's cancel label (GroupInfoComposables) (from CancelButtonLambda.3.java). */
    public static final CancelButtonLambda GROUP_INFO = new CancelButtonLambda();

    @Override
    public Object e(Object scope, Object composer, Object changed) {
        if (this == instance) {
            return e2(scope, composer, changed);
        }
        if (this == GROUP_INFO) {
            return e3(scope, composer, changed);
        }
        renderContent((RowScope) scope, (Composer) composer, ((Number) changed).intValue());
        return Unit.a;
    }

    public final void renderContent(RowScope textButton, Composer composer, int changed) {
        Intrinsics.h(textButton, "$this$TextButton");
        // With changed = 16 (bit 0 clear, bit 4 set) and a skipping composer, the group is
        // skipped; with 0 or 17 it always renders.
        if ((changed & 17) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Q runs before and P after the text call, each only when H returns true.
            if (ComposerKt.H()) {
                ComposerKt.Q(-629808503, changed, -1, "com.garmevex.work.ui.chat.ComposableSingletons$ChatListScreenKt.lambda-2.<anonymous> (ChatListScreen.kt:228)");
            }
            TextKt.b("取消", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
            if (ComposerKt.H()) {
                ComposerKt.P();
            }
        }
    }

    /**
     * Body for the instance field, reached through e2. It has the same skip test and label as
     * renderContent, but passes a different key and trace string to Q.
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

    private Object e2(Object o, Object o1, Object o2) {
        content((RowScope) o, (Composer) o1, ((Number) o2).intValue());
        return Unit.INSTANCE;
    }

    /**
     * Body for GROUP_INFO, reached through e3. It mirrors renderContent, but goes through t_2, p_2
     * and W0_2 in place of Intrinsics, ComposerKt and TextKt.
     */
    public final void render(RowScope $this$TextButton, Composer $composer, int $changed) {
        t_2.h($this$TextButton, "$this$TextButton");
        // Nothing changed: let the composer skip this group.
        if (($changed & 0x11) == 16 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
        } else {
            if (p_2.H()) p_2.Q(-1305119694, $changed, -1, "com.example.app.ui.chat.ComposableSingletons$GroupInfoScreenKt.lambda-3.<anonymous> (GroupInfoScreen.kt:370)");
            W0_2.b("取消", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 6, 0, 131070);
            if (p_2.H()) p_2.P();
        }
    }

    private Object e3(Object p1, Object p2, Object p3) {
        render((RowScope) p1, (Composer) p2, ((Number) p3).intValue());
        return H_2.a;
    }
}
