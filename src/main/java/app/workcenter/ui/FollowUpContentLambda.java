/*
 * Emits the plain label 跟进内容 (follow-up content), with every style argument null or zero, under
 * the usual skip and trace checks.
 */
package app.workcenter.ui;

import kotlin.Unit;

import K.TextKt;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import functions.ComposableContent;

public final class FollowUpContentLambda implements ComposableContent {
    public static final FollowUpContentLambda INSTANCE = new FollowUpContentLambda();

    /**
     * Only changed 2 with a skipping composer skips; 0, 1 and 3 mask to themselves and draw.
     */
    public final void Content(Composer composer, int changed) {
        // Draw unless nothing changed and the composer may skip this group.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            // Tracing start and end are both gated on isTraceInProgress, so no trace event is sent
            // when tracing is off.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1551380490, changed, -1, "com.example.work.ui.apps.ComposableSingletons$CustomerScreensKt.lambda-4.<anonymous> (CustomerScreens.kt:383)");
            }
            TextKt.Text("跟进内容", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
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
