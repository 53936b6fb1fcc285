/*
 * Provides a stateless composable body for a RowScope slot, kept as
 * CustomerListSingletons.clearButton under key 272930850. drawContent checks whether Compose can
 * skip, then hands a fixed string to K.W0_2.b with 0L where sized variants pass a TextUnit,
 * wrapped in optional trace events.
 */
package app.customer.detail;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

public final class ClearButtonContent implements Function3 {
    public static final ClearButtonContent INSTANCE = new ClearButtonContent();

    public final void drawContent(RowScope TextButton, Composer composer, int restartGroup) {
        Intrinsics.checkNotNullParameter(TextButton, "$this$TextButton");
        // Skipping needs both the flag pattern (e.g. 16 & 17 = 16) and composer.getSkipping(); if
        // either fails, the body still draws.
        if ((restartGroup & 17) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(272930850, restartGroup, -1, "com.garmevex.work.industry.customer.ComposableSingletons$ZhiyanCustomerListKt.lambda-3.<anonymous> (ZhiyanCustomerList.kt:404)");
        }
        K.W0_2.b("\u6e05\u9664", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    @Override
    public Object invoke(Object $this$TextButton, Object $composer, Object $changed) {
        // Returns Unit.INSTANCE because a Function3 must return an object.
        drawContent((RowScope) $this$TextButton, (Composer) $composer, ((Number) $changed).intValue());
        return Unit.INSTANCE;
    }
}
