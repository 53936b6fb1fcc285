/*
 * Supplies a receiver-less composable body, held by CustomerListSingletons.lessEqualLabel under
 * key 904473160. It is shaped like GreaterEqualLabelContent apart from its one-character string
 * and key. drawContent either skips or calls K.W0_2.b inside optional trace events.
 */
package app.customer.detail;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LessEqualLabelContent implements Function2 {
    public static final LessEqualLabelContent INSTANCE = new LessEqualLabelContent();

    public final void drawContent(Composer composer, int restartGroup) {
        // With restartGroup 1, 1 & 3 = 1, so the body draws even if the composer is skipping; with
        // 2 it may skip.
        if ((restartGroup & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(904473160, restartGroup, -1, "com.garmevex.work.industry.customer.ComposableSingletons$ZhiyanCustomerListKt.lambda-6.<anonymous> (ZhiyanCustomerList.kt:399)");
        }
        K.W0_2.b("\u2264", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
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
