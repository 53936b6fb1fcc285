/*
 * Supplies a stateless composable body for a RowScope slot, held by
 * FollowRecordsSingletons.deleteButton under key 818148747. It is the only body here that passes
 * an explicit colour, built from a packed ARGB long, as the third argument of K.W0_2.b; it sets no
 * size.
 */
package app.customer.detail;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.ColorKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

public final class DeleteFollowButtonContent implements Function3 {
    public static final DeleteFollowButtonContent INSTANCE = new DeleteFollowButtonContent();

    public final void drawContent(RowScope TextButton, Composer composer, int restartGroup) {
        Intrinsics.checkNotNullParameter(TextButton, "$this$TextButton");
        // Example: restartGroup 16 gives 16 & 17 = 16, so a skipping composer skips. Any value
        // with bit 0 set, such as 17, draws.
        if ((restartGroup & 17) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(818148747, restartGroup, -1, "com.garmevex.work.industry.customer.ComposableSingletons$ZhiyanFollowRecordsKt.lambda-2.<anonymous> (ZhiyanFollowRecords.kt:349)");
        }
        K.W0_2.b("\u5220\u9664", null, ColorKt.Color(4292617766L), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 390, 0, 131066);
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
