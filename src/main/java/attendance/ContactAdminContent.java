/*
 * Composer-only lambda body that passes the fixed text "联系管理员" to W0_2.b.
 * AttendanceTabsComposables registers it as contactAdminContent under key 877427023;
 * getDialogTitle also returns it.
 */
package attendance;

import K.W0_2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ContactAdminContent implements Function2 {
    public static final ContactAdminContent INSTANCE = new ContactAdminContent();

    public final void draw(Composer composer, int composerable) {
        if ((composerable & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        // Trace start and end are both guarded by isTraceInProgress, so outside a trace the body
        // is only the W0_2.b call.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(877427023, composerable, -1, "com.example.app.ui.attendance.ComposableSingletons$AttendanceTabsKt.lambda-4.<anonymous> (AttendanceTabs.kt:168)");
        }
        W0_2.b("联系管理员", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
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
