/*
 * Supplies the heading "打卡地点" to W0_2.b through invoke, stored as punchLocationLabel under key
 * -51304748; it passes w_2.f(16) and M0.p_2.b.d() like LeaveApprovalTitleContent.
 */
package app.schedule;

import E2.H_2;

import K.W0_2;

import androidx.compose.runtime.Composer;

import S2.p_2;

import T0.w_2;

public final class PunchLocationLabelContent implements p_2 {

    public static final PunchLocationLabelContent INSTANCE = new PunchLocationLabelContent();

    public final void content(Composer composer, int i) {
        // 参数未变化且可跳过时不重组
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (N.p_2.H()) {
            N.p_2.Q(-51304748, i, -1, "com.example.work.ui.company.admin.ComposableSingletons$AttendanceScreensKt.lambda-29.<anonymous> (AttendanceScreens.kt:788)");
        }
        // M0.p_2 is written in full because the bare name p_2 refers to S2.p_2 in this file; the
        // integers 199686 and 131030 match LeaveApprovalTitleContent's.
        W0_2.b("打卡地点", null, 0L, w_2.f(16), null, M0.p_2.b.d(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 199686, 0, 131030);
        if (N.p_2.H()) {
            N.p_2.P();
        }
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        content((Composer) obj, ((Number) obj2).intValue());
        return H_2.a;
    }
}
