/*
 * Supplies "下一个 ›" to W0_2.b as the body of a row-scoped slot through e, stored in
 * AttendanceComposables as nextButton under key 1033696211, which content repeats in p_2.Q.
 */
package app.schedule;

import E2.H_2;

import K.W0_2;

import androidx.compose.runtime.Composer;
import N.p_2;

import S2.q_2;

import T2.t_2;

import androidx.compose.foundation.layout.RowScope;

public final class NextButtonContent implements q_2 {

    public static final NextButtonContent INSTANCE = new NextButtonContent();

    public final void content(RowScope buttonScope, Composer composer, int i) {
        // Checked first, so t_2.h receives the scope whether or not the call then skips.
        t_2.h(buttonScope, "$this$TextButton");
        // 参数未变化且可跳过时不重组
        if ((i & 17) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (p_2.H()) {
            p_2.Q(1033696211, i, -1, "com.example.work.ui.company.admin.ComposableSingletons$AttendanceScreensKt.lambda-3.<anonymous> (AttendanceScreens.kt:91)");
        }
        W0_2.b("下一个 ›", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
        if (p_2.H()) {
            p_2.P();
        }
    }

    @Override
    public Object e(Object obj, Object obj2, Object obj3) {
        // Casts in the order RowScope, Composer, Number; a caller passing them in another order
        // gets a ClassCastException.
        content((RowScope) obj, (Composer) obj2, ((Number) obj3).intValue());
        return H_2.a;
    }
}
