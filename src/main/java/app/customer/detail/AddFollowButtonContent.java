/*
 * Provides a stateless composable body for a RowScope slot, registered as
 * FollowRecordsSingletons.addFollowButton under key 1140765208, the same key its trace event uses.
 * drawContent either skips or hands a fixed string with a 13 sp size to K.W0_2.b.
 */
package app.customer.detail;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.unit.TextUnitKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

public final class AddFollowButtonContent implements Function3 {
    public static final AddFollowButtonContent INSTANCE = new AddFollowButtonContent();

    public final void drawContent(RowScope Button, Composer composer, int restartGroup) {
        Intrinsics.checkNotNullParameter(Button, "$this$Button");
        if ((restartGroup & 17) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        // Tracing runs only while a trace is in progress; the matching traceEventEnd below is
        // gated the same way.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1140765208, restartGroup, -1, "com.garmevex.work.industry.customer.ComposableSingletons$ZhiyanFollowRecordsKt.lambda-1.<anonymous> (ZhiyanFollowRecords.kt:241)");
        }
        K.W0_2.b("\uff0b \u65b0\u589e\u8ddf\u8fdb", null, 0L, TextUnitKt.getSp(13), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3078, 0, 131062);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    @Override
    public Object invoke(Object $this$Button, Object $composer, Object $changed) {
        // Unboxes $changed from Number, so a null or non-Number value throws before drawing.
        // Unit.INSTANCE is returned as the Kotlin no-value result.
        drawContent((RowScope) $this$Button, (Composer) $composer, ((Number) $changed).intValue());
        return Unit.INSTANCE;
    }
}
