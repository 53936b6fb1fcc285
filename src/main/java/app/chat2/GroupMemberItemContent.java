/*
 * Backs groupMemberItemLambda, a lazy-list item that passes the heading "群成员" (group members) to
 * MentionPicker.sectionLabel. It matches AiStaffItemContent except for this text and its integer
 * key.
 */
package app.chat2;

import E2.Unit;

import androidx.compose.runtime.Composer;
import N.ComposerKt;

import S2.Function3;

import T2.Intrinsics;

import androidx.compose.foundation.lazy.LazyItemScope;

public final class GroupMemberItemContent implements Function3 {
    public static final GroupMemberItemContent INSTANCE = new GroupMemberItemContent();

    public final void Content(LazyItemScope item, Composer composer, int i) {
        Intrinsics.h(item, "$this$item");
        // If (i & 17) equals 16 and the composer is skipping, the heading is not emitted again.
        if ((i & 17) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.H()) {
            ComposerKt.Q(-1390918835, i, -1, "com.garmevex.work.ui.chat.ComposableSingletons$MentionPickerKt.lambda-5.<anonymous> (MentionPicker.kt:140)");
        }
        MentionPicker.sectionLabel("群成员", composer, 6);
        if (ComposerKt.H()) {
            ComposerKt.P();
        }
    }

    @Override
    public Object e(Object item, Object composer, Object changed) {
        // The bridge casts the receiver and composer and unboxes the changed mask.
        Content((LazyItemScope) item, (Composer) composer, ((Number) changed).intValue());
        return Unit.a;
    }
}
