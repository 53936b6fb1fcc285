/*
 * Supplies "迟到宽限（分钟）" to W0_2.b through the two-argument invoke; stored as lateGraceLabel under
 * key -999776426, the same key passed to N.p_2.Q.
 */
package app.schedule;

import E2.H_2;

import K.W0_2;

import androidx.compose.runtime.Composer;

import S2.p_2;

public final class LateGraceLabelContent implements p_2 {

    public static final LateGraceLabelContent INSTANCE = new LateGraceLabelContent();

    public final void content(Composer composer, int i) {
        // 参数未变化且可跳过时不重组
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (N.p_2.H()) {
            // Written as N.p_2 because the imported p_2 in this file is S2.p_2; this call and
            // N.p_2.P both sit behind N.p_2.H().
            N.p_2.Q(-999776426, i, -1, "com.example.work.ui.company.admin.ComposableSingletons$AttendanceScreensKt.lambda-15.<anonymous> (AttendanceScreens.kt:632)");
        }
        W0_2.b("迟到宽限（分钟）", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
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
