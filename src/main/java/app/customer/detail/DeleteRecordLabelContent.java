/*
 * Provides a receiver-less composable body, stored as FollowRecordsSingletons.deleteRecordLabel
 * under key 2041163730. It follows the same pattern as BalanceRangeLabelContent: a fixed string, a
 * 16 sp size and M0.p_2.b.d() passed to K.W0_2.b, with identical trailing flag values.
 */
package app.customer.detail;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.unit.TextUnitKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DeleteRecordLabelContent implements Function2 {
    public static final DeleteRecordLabelContent INSTANCE = new DeleteRecordLabelContent();

    public final void drawContent(Composer composer, int restartGroup) {
        // Example: restartGroup 2 gives 2 & 3 = 2, so a skipping composer skips; 0 gives 0 and
        // draws.
        if ((restartGroup & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(2041163730, restartGroup, -1, "com.garmevex.work.industry.customer.ComposableSingletons$ZhiyanFollowRecordsKt.lambda-4.<anonymous> (ZhiyanFollowRecords.kt:343)");
        }
        K.W0_2.b("\u5220\u9664\u8ddf\u8fdb\u8bb0\u5f55", null, 0L, TextUnitKt.getSp(16), null, M0.p_2.b.d(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 199686, 0, 131030);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    @Override
    public Object invoke(Object $composer, Object $changed) {
        drawContent((Composer) $composer, ((Number) $changed).intValue());
        return Unit.INSTANCE;
    }
}
