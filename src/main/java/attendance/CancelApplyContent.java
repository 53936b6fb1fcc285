/*
 * Singleton three-argument lambda body that passes the fixed text "撤销申请" to W0_2.b inside a
 * RowScope. AttendanceTabsComposables registers it as cancelApplyContent under key 93014571.
 */
package attendance;

import K.W0_2;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

public final class CancelApplyContent implements Function3 {
    public static final CancelApplyContent INSTANCE = new CancelApplyContent();

    public final void draw(RowScope buttonScope, Composer composer, int composerable) {
        Intrinsics.checkNotNullParameter(buttonScope, "$this$TextButton");
        if ((composerable & 17) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(93014571, composerable, -1, "com.example.app.ui.attendance.ComposableSingletons$AttendanceTabsKt.lambda-7.<anonymous> (AttendanceTabs.kt:248)");
        }
        // Unlike the plain label calls, this one passes AttendanceTabsKt.getColorRejected() in the
        // third slot instead of 0L. It also passes the trailing ints 390 and 131066 instead of 6
        // and 131070.
        W0_2.b("撤销申请", null, AttendanceTabsKt.getColorRejected(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 390, 0, 131066);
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
