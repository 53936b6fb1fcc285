/*
 * Backs aiStaffItemLambda, a lazy-list item that passes the heading "AI 员工" (AI staff) to
 * MentionPicker.sectionLabel. Apart from the check on the first line, the LazyItemScope receiver
 * is never used.
 */
package app.chat2;

import E2.Unit;

import androidx.compose.runtime.Composer;
import N.ComposerKt;

import S2.Function3;

import T2.Intrinsics;

import androidx.compose.foundation.lazy.LazyItemScope;

public final class AiStaffItemContent implements Function3 {
    public static final AiStaffItemContent INSTANCE = new AiStaffItemContent();

    public final void Content(LazyItemScope item, Composer composer, int i) {
        Intrinsics.h(item, "$this$item");
        // Bits 0 and 4 of i are tested: a result of 16 while the composer is skipping means the
        // section label is not emitted again.
        if ((i & 17) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.H()) {
            ComposerKt.Q(420648366, i, -1, "com.garmevex.work.ui.chat.ComposableSingletons$MentionPickerKt.lambda-4.<anonymous> (MentionPicker.kt:134)");
        }
        MentionPicker.sectionLabel("AI 员工", composer, 6);
        if (ComposerKt.H()) {
            ComposerKt.P();
        }
    }

    @Override
    public Object e(Object item, Object composer, Object changed) {
        Content((LazyItemScope) item, (Composer) composer, ((Number) changed).intValue());
        return Unit.a;
    }
}
