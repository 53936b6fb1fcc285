/*
 * Provides a stateless composable body for a RowScope slot, wrapped as
 * FollowRecordsSingletons.outlinedCancelButton under key -912585665. Its body matches
 * CancelButtonContent, including the receiver name, and differs only in the trace key and trace
 * label.
 */
package app.customer.detail;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

public final class OutlinedCancelButtonContent implements Function3 {
    public static final OutlinedCancelButtonContent INSTANCE = new OutlinedCancelButtonContent();

    public final void drawContent(RowScope OutlinedButton, Composer composer, int restartGroup) {
        Intrinsics.checkNotNullParameter(OutlinedButton, "$this$OutlinedButton");
        // Example: restartGroup 16 masks to 16 and may skip; 1 masks to 1, so the body draws.
        if ((restartGroup & 17) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-912585665, restartGroup, -1, "com.garmevex.work.industry.customer.ComposableSingletons$ZhiyanFollowRecordsKt.lambda-5.<anonymous> (ZhiyanFollowRecords.kt:459)");
        }
        K.W0_2.b("\u53d6\u6d88", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    @Override
    public Object invoke(Object $this$OutlinedButton, Object $composer, Object $changed) {
        // A receiver of the wrong type fails the cast with ClassCastException. A null one passes
        // the cast but fails the not-null check in drawContent.
        drawContent((RowScope) $this$OutlinedButton, (Composer) $composer, ((Number) $changed).intValue());
        return Unit.INSTANCE;
    }
}
