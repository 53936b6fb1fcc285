/*
 * Supplies a stateless composable body for a RowScope slot, held by
 * FollowRecordsSingletons.cancelButton under key -967254515. It passes the same fixed string and
 * flag values to K.W0_2.b as CancelButtonContent; only the trace key and the receiver name differ.
 */
package app.customer.detail;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

public final class FollowCancelButtonContent implements Function3 {
    public static final FollowCancelButtonContent INSTANCE = new FollowCancelButtonContent();

    public final void drawContent(RowScope TextButton, Composer composer, int restartGroup) {
        // The name passed here appears in the exception message if the receiver is null.
        Intrinsics.checkNotNullParameter(TextButton, "$this$TextButton");
        // Example: restartGroup 32 gives 32 & 17 = 0, not 16, so the body draws.
        if ((restartGroup & 17) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-967254515, restartGroup, -1, "com.garmevex.work.industry.customer.ComposableSingletons$ZhiyanFollowRecordsKt.lambda-3.<anonymous> (ZhiyanFollowRecords.kt:351)");
        }
        K.W0_2.b("\u53d6\u6d88", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    @Override
    public Object invoke(Object $this$TextButton, Object $composer, Object $changed) {
        drawContent((RowScope) $this$TextButton, (Composer) $composer, ((Number) $changed).intValue());
        return Unit.INSTANCE;
    }
}
