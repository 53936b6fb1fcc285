/*
 * Composer-only lambda body that passes one fixed Chinese sentence to W0_2.b. The sentence asks
 * the user to have the admin check results and to submit makeup requests for missed or abnormal
 * punches. It is registered as reviewHintContent under key -1061112274, and getDialogText also
 * returns it.
 */
package attendance;

import K.W0_2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ReviewHintContent implements Function2 {
    public static final ReviewHintContent INSTANCE = new ReviewHintContent();

    public final void draw(Composer composer, int composerable) {
        // Skips only for flags with bit 1 set and bit 0 clear, such as 2 or 6, when the composer
        // allows it.
        if ((composerable & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1061112274, composerable, -1, "com.example.app.ui.attendance.ComposableSingletons$AttendanceTabsKt.lambda-5.<anonymous> (AttendanceTabs.kt:169)");
        }
        W0_2.b("请联系企业管理员核对考勤结果；漏打 / 异常的打卡可以直接在「申请」里提交补卡，由管理员审批后回写。", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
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
