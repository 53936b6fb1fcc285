/*
 * Emits the title text 新建跟进记录 (new follow-up record) at 16 sp, with the sixth Text argument taken
 * from p_2.b.d(), under the usual skip and trace checks.
 */
package app.workcenter.ui;

import kotlin.Unit;

import K.TextKt;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import functions.ComposableContent;

import units.Sp;

import M0.p_2;

public final class NewFollowUpRecordLambda implements ComposableContent {
    public static final NewFollowUpRecordLambda INSTANCE = new NewFollowUpRecordLambda();

    /**
     * changed 2 masks to 2 and may skip, while 0, 1 and 3 always draw.
     */
    public final void Content(Composer composer, int changed) {
        // Draw unless nothing changed and the composer may skip this group.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-302245061, changed, -1, "com.example.work.ui.apps.ComposableSingletons$CustomerScreensKt.lambda-3.<anonymous> (CustomerScreens.kt:378)");
            }
            // Font size and the p_2.b.d() value are the only style arguments set; the others stay
            // null or zero.
            TextKt.Text("新建跟进记录", null, 0L, Sp.sp(16), null, p_2.b.d(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 199686, 0, 131030);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        Content((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }
}
