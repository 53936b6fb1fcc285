/*
 * Composer-only lambda body that passes g_2.a(a_2.a), the text "返回" and the ints 48 and 12 to
 * P_2.b. It is registered as backIconContent under key 1727510481.
 */
package attendance;

import H.a_2;

import I.g_2;

import K.P_2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BackIconContent implements Function2 {
    public static final BackIconContent INSTANCE = new BackIconContent();

    public final void draw(Composer composer, int composerable) {
        // Composer-only form of the skip test. Flags 2 give (2 & 3) == 2 and skip if the composer
        // allows; flags 3 give 3 and run the body.
        if ((composerable & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1727510481, composerable, -1, "com.example.app.ui.attendance.ComposableSingletons$AttendanceScreenKt.lambda-4.<anonymous> (AttendanceScreen.kt:225)");
        }
        P_2.b(g_2.a(a_2.a), "返回", null, 0L, composer, 48, 12);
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
