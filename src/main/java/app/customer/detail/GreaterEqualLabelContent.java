/*
 * Holds a receiver-less composable body, stored as CustomerListSingletons.greaterEqualLabel under
 * key 1897053599. When not skipped, it passes a one-character string to K.W0_2.b, with 0L in the
 * positions where other bodies pass a colour or size.
 */
package app.customer.detail;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class GreaterEqualLabelContent implements Function2 {
    public static final GreaterEqualLabelContent INSTANCE = new GreaterEqualLabelContent();

    public final void drawContent(Composer composer, int restartGroup) {
        // Example: restartGroup 6 gives 6 & 3 = 2, so a skipping composer skips.
        if ((restartGroup & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1897053599, restartGroup, -1, "com.garmevex.work.industry.customer.ComposableSingletons$ZhiyanCustomerListKt.lambda-5.<anonymous> (ZhiyanCustomerList.kt:394)");
        }
        K.W0_2.b("\u2265", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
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
