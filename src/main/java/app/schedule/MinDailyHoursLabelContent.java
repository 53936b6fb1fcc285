/*
 * Supplies "每日最少工时（分钟，0=不限制）" to W0_2.b through invoke, stored as minDailyHoursLabel with key
 * 1915405557; only the string is supplied, and no value is read or validated here.
 */
package app.schedule;

import E2.H_2;

import K.W0_2;

import androidx.compose.runtime.Composer;

import S2.p_2;

public final class MinDailyHoursLabelContent implements p_2 {

    public static final MinDailyHoursLabelContent INSTANCE = new MinDailyHoursLabelContent();

    public final void content(Composer composer, int i) {
        // 参数未变化且可跳过时不重组
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (N.p_2.H()) {
            N.p_2.Q(1915405557, i, -1, "com.example.work.ui.company.admin.ComposableSingletons$AttendanceScreensKt.lambda-18.<anonymous> (AttendanceScreens.kt:637)");
        }
        W0_2.b("每日最少工时（分钟，0=不限制）", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
        if (N.p_2.H()) {
            N.p_2.P();
        }
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // Casts and unboxes the untyped arguments; a wrong type or a null int throws before
        // content runs.
        content((Composer) obj, ((Number) obj2).intValue());
        return H_2.a;
    }
}
