/*
 * Supplies a scope-less Function2 singleton whose body passes "模板名称 *" to W0_2.b.
 * ApprovalComposables exposes it as templateNameLabel under key -52946214.
 */
package app.schedule;

import K.W0_2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TemplateNameLabelLambda implements Function2 {

    public static final TemplateNameLabelLambda INSTANCE = new TemplateNameLabelLambda();

    public final void content(Composer composer, int intValue) {
        // With only a composer argument the mask is 3: a result of 2 and a skipping composer skip,
        // while flags 0, 1 or 3 run the body.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-52946214, intValue, -1, "com.example.work.ui.company.admin.ComposableSingletons$ApprovalScreensKt.lambda-10.<anonymous> (ApprovalScreens.kt:377)");
            }
            W0_2.b("模板名称 *", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        // Unboxes the flags and always returns Unit.INSTANCE.
        content((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }
}
