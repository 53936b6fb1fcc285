/*
 * Backs collapseButtonLambda. It passes four things to IconKt.b: the value of L_2.a(a_2.a), the
 * string "收起" (collapse), null, and ChatColors' success color.
 */
package app.chat2;

import E2.Unit;

import H.a_2;

import I.L_2;

import K.IconKt;

import androidx.compose.runtime.Composer;
import N.ComposerKt;

import S2.Function2;

public final class CollapseButtonContent implements Function2 {
    public static final CollapseButtonContent INSTANCE = new CollapseButtonContent();

    public final void Content(Composer composer, int i) {
        // When i & 3 equals 2 and the composer is skipping, the call below is not repeated.
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.H()) {
            ComposerKt.Q(502926645, i, -1, "com.garmevex.work.ui.chat.ComposableSingletons$MentionPickerKt.lambda-1.<anonymous> (MentionPicker.kt:85)");
        }
        IconKt.b(L_2.a(a_2.a), "收起", null, ChatColors.INSTANCE.getSuccessColor(), composer, 3120, 4);
        if (ComposerKt.H()) {
            ComposerKt.P();
        }
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        // The bridge unboxes the changed mask before forwarding it.
        Content((Composer) composer, ((Number) changed).intValue());
        return Unit.a;
    }
}
