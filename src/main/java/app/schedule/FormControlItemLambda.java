/*
 * Provides a lazy-item Function3 whose body passes the heading "填写项（控件）" and flag 6 to
 * AdminKitKt.SectionTitle. ApprovalComposables registers it as formControlItem under key
 * -992931117.
 */
package app.schedule;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class FormControlItemLambda implements Function3 {

    public static final FormControlItemLambda INSTANCE = new FormControlItemLambda();

    public final void content(LazyItemScope itemScope, Composer composer, int intValue) {
        // Only flags whose 17-masked value is 16, with the composer skipping, leave SectionTitle
        // uncalled.
        if ((intValue & 17) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-992931117, intValue, -1, "com.example.work.ui.company.admin.ComposableSingletons$ApprovalScreensKt.lambda-12.<anonymous> (ApprovalScreens.kt:390)");
            }
            AdminKitKt.SectionTitle("填写项（控件）", composer, 6);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
    }

    @Override
    public Object invoke(Object itemScope, Object composer, Object changed) {
        // The scope is cast to LazyItemScope; content never reads it, but an argument of the wrong
        // type still fails at the cast with ClassCastException.
        content((LazyItemScope) itemScope, (Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }
}
