/*
 * Singleton three-argument lambda body that passes the fixed text "去系统设置开启定位权限" to W0_2.b inside a
 * RowScope. The call also carries AttendanceScreen.getPrimaryColor() and the long from w_2.f(13).
 * It is registered as locationPermissionContent under key -2134923168.
 */
package attendance;

import K.W0_2;

import T0.w_2;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

public final class LocationPermissionContent implements Function3 {
    public static final LocationPermissionContent INSTANCE = new LocationPermissionContent();

    public final void draw(RowScope buttonScope, Composer composer, int composerable) {
        Intrinsics.checkNotNullParameter(buttonScope, "$this$TextButton");
        if ((composerable & 17) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-2134923168, composerable, -1, "com.example.app.ui.attendance.ComposableSingletons$AttendanceScreenKt.lambda-5.<anonymous> (AttendanceScreen.kt:360)");
        }
        // This value is computed on every call that is not skipped, before W0_2.b receives it as
        // its fourth argument.
        long size = w_2.f(13);
        // The trailing ints 3462 and 131058 differ from the 6 and 131070 passed by the text-only
        // label calls.
        W0_2.b("去系统设置开启定位权限", null, AttendanceScreen.getPrimaryColor(), size, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3462, 0, 131058);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3) {
        draw((RowScope)obj, (Composer)obj2, ((Number)obj3).intValue());
        return Unit.INSTANCE;
    }
}
