/*
 * Singleton three-argument lambda body that passes the fixed text "返回" to W0_2.b inside a
 * RowScope. It uses the same trace and skip steps as the other label singletons.
 * AttendanceScreenComposables registers it as backContent under key 1840280453.
 */
package attendance;

import K.W0_2;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

public final class BackButtonContent implements Function3 {
    public static final BackButtonContent INSTANCE = new BackButtonContent();

    public final void draw(RowScope buttonScope, Composer composer, int composerable) {
        // The receiver check runs first and throws on a null RowScope, even when the body would
        // have been skipped.
        Intrinsics.checkNotNullParameter(buttonScope, "$this$TextButton");
        if ((composerable & 17) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1840280453, composerable, -1, "com.example.app.ui.attendance.ComposableSingletons$AttendanceScreenKt.lambda-2.<anonymous> (AttendanceScreen.kt:150)");
        }
        W0_2.b("返回", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3) {
        // The flags argument must be a Number; it is unboxed with intValue before drawing.
        draw((RowScope)obj, (Composer)obj2, ((Number)obj3).intValue());
        return Unit.INSTANCE;
    }
}
