/*
 * Supplies a composable body with no receiver, a Function2 of composer and flags, stored as
 * CustomerListSingletons.balanceRangeLabel under key -498586883. When not skipped, it passes a
 * fixed string, a 16 sp size and the value of M0.p_2.b.d() to K.W0_2.b.
 */
package app.customer.detail;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.unit.TextUnitKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BalanceRangeLabelContent implements Function2 {
    public static final BalanceRangeLabelContent INSTANCE = new BalanceRangeLabelContent();

    public final void drawContent(Composer composer, int restartGroup) {
        // Function2 flags use mask 3. Example: restartGroup 2 gives 2 & 3 = 2 and may skip, while
        // 3 or 1 fails the test and draws.
        if ((restartGroup & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-498586883, restartGroup, -1, "com.garmevex.work.industry.customer.ComposableSingletons$ZhiyanCustomerListKt.lambda-4.<anonymous> (ZhiyanCustomerList.kt:389)");
        }
        K.W0_2.b("\u5361\u4f59\u989d\u533a\u95f4\uff08\u5143\uff09", null, 0L, TextUnitKt.getSp(16), null, M0.p_2.b.d(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 199686, 0, 131030);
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
