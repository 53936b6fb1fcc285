/*
 * Supplies a Function2 singleton with no visible output, registered by ApprovalComposables as
 * emptyContent under key -646241699. Filling a slot with it adds no calls beyond the trace
 * markers.
 */
package app.schedule;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class EmptyContentLambda implements Function2 {

    public static final EmptyContentLambda INSTANCE = new EmptyContentLambda();

    // Emits nothing; only the trace markers are recorded.
    public final void content(Composer composer, int intValue) {
        // Mask 3 with a result of 2 and a skipping composer skips; otherwise the body runs but
        // calls nothing besides the guarded trace hooks.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-646241699, intValue, -1, "com.example.work.ui.company.admin.ComposableSingletons$ApprovalScreensKt.lambda-4.<anonymous> (ApprovalScreens.kt:273)");
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        // A non-Composer or non-Number argument fails at the cast with ClassCastException.
        content((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }
}
