/*
 * Emits no content: the typed invoke only runs the skip test on the low two bits of i3 and the
 * traceEventStart and ComposerKt.P() calls, both guarded by ComposerKt.H(). firstEmptyContent
 * wraps this singleton.
 */
package app.schedule;

import E2.Unit;

import androidx.compose.runtime.Composer;
import N.ComposerKt;

import S2.Function2;

public final class MemberExtrasSlot1
    implements Function2 {
    public static final MemberExtrasSlot1 INSTANCE = new MemberExtrasSlot1();

    public final void invoke(Composer composer, int i3) {
        // i3 = 2 masks to 2 and can skip; i3 = 3 masks to 3 and falls through.
        if ((i3 & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.H()) {
            ComposerKt.traceEventStart(-1229624332, i3, -1, "com.garmevex.work.ui.company.admin.ComposableSingletons$MemberExtrasKt.lambda-1.<anonymous> (MemberExtras.kt:36)");
        }
        if (!ComposerKt.H()) {
            return;
        }
        ComposerKt.P();
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        invoke((Composer)obj, ((Number)obj2).intValue());
        return Unit.INSTANCE;
    }
}
