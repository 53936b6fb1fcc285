/*
 * Supplies the fixed label 设置岗位（门店 / 部门） (set position, store / department) for a RowScope slot
 * checked under the name $this$TextButton. The typed invoke either skips the group or passes the
 * label with default arguments to W0_2.b.
 */
package app.company.invite;

import E2.H_2;

import K.W0_2;

import androidx.compose.runtime.Composer;
import N.p_2;

import S2.q_2;

import T2.t_2;

import androidx.compose.foundation.layout.RowScope;

/* compiled from: CompanyScreen.kt */
public final class SetPositionButtonLambda implements q_2 {
    public static final SetPositionButtonLambda INSTANCE = new SetPositionButtonLambda();

    @Override
    public Object e(Object buttonScope, Object composer, Object num) {
        invoke((RowScope) buttonScope, (Composer) composer, ((Number) num).intValue());
        return H_2.a;
    }

    public final void invoke(RowScope TextButton, Composer composer, int i) {
        t_2.h(TextButton, "$this$TextButton");
        // (i & 17) ^ 16 is zero only when bit 4 of i is set and bit 0 is clear: i = 16 can skip,
        // while i = 17 or i = 0 always emits the label.
        if (((i & 17) ^ 16) == 0 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (p_2.H()) {
                p_2.Q(-935216627, i, -1, "com.garmevex.work.ui.company.ComposableSingletons$CompanyScreenKt.lambda-10.<anonymous> (CompanyScreen.kt:517)");
            }
            W0_2.b("设置岗位（门店 / 部门）", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
            if (p_2.H()) {
                p_2.P();
            }
        }
    }
}
