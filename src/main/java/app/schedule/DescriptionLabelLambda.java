/*
 * Provides a scope-less Function2 singleton whose body passes "说明" to W0_2.b. ApprovalComposables
 * registers it as descriptionLabel under key -647966845.
 */
package app.schedule;

import K.W0_2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DescriptionLabelLambda implements Function2 {

    public static final DescriptionLabelLambda INSTANCE = new DescriptionLabelLambda();

    public final void content(Composer composer, int intValue) {
        // With no scope argument the check uses mask 3: only a result of 2 plus a skipping
        // composer skips, so flags 2 may skip while 0, 1 and 3 run.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-647966845, intValue, -1, "com.example.work.ui.company.admin.ComposableSingletons$ApprovalScreensKt.lambda-11.<anonymous> (ApprovalScreens.kt:379)");
            }
            W0_2.b("说明", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        // Takes only two arguments, the Composer and the boxed flags, and always returns
        // Unit.INSTANCE.
        content((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }
}
