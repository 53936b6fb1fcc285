/*
 * Composer-only lambda body that emits nothing. Between the optional trace start and end it makes
 * no call, so invoking it only records trace events while a trace is running. It is registered as
 * placeholderContent under key -765227553.
 */
package attendance;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PlaceholderContent implements Function2 {
    public static final PlaceholderContent INSTANCE = new PlaceholderContent();

    public final void draw(Composer composer, int composerable) {
        // The skip branch still ends the group early for flags 2, even though the non-skipped path
        // draws nothing either.
        if ((composerable & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-765227553, composerable, -1, "com.example.app.ui.attendance.ComposableSingletons$AttendanceScreenKt.lambda-3.<anonymous> (AttendanceScreen.kt:222)");
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        draw((Composer)obj, ((Number)obj2).intValue());
        return Unit.INSTANCE;
    }
}
