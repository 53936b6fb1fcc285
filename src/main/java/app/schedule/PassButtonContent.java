/*
 * Supplies "通过" to W0_2.b as the body of a row-scoped slot through e, stored as passButton under
 * key -265922122; like ApproveButtonContent, it hands "$this$Button" rather than
 * "$this$TextButton" to t_2.h.
 */
package app.schedule;

import E2.H_2;

import K.W0_2;

import androidx.compose.runtime.Composer;
import N.p_2;

import S2.q_2;

import T2.t_2;

import androidx.compose.foundation.layout.RowScope;

public final class PassButtonContent implements q_2 {

    public static final PassButtonContent INSTANCE = new PassButtonContent();

    public final void content(RowScope buttonScope, Composer composer, int i) {
        t_2.h(buttonScope, "$this$Button");
        // 参数未变化且可跳过时不重组
        if ((i & 17) == 16 && composer.getSkipping()) {
            // Skips only when i & 17 is 16 and the composer reports skipping, e.g. i = 16; i = 0
            // gives 0 and runs.
            composer.skipToGroupEnd();
            return;
        }
        if (p_2.H()) {
            p_2.Q(-265922122, i, -1, "com.example.work.ui.company.admin.ComposableSingletons$AttendanceScreensKt.lambda-10.<anonymous> (AttendanceScreens.kt:418)");
        }
        W0_2.b("通过", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
        if (p_2.H()) {
            p_2.P();
        }
    }

    @Override
    public Object e(Object obj, Object obj2, Object obj3) {
        content((RowScope) obj, (Composer) obj2, ((Number) obj3).intValue());
        return H_2.a;
    }
}
