/*
 * Supplies the fixed label 编辑员工档案 (edit employee profile) for a RowScope slot checked under the
 * name $this$TextButton. The typed invoke either skips the group or passes the label with default
 * arguments to W0_2.b.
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
public final class EditArchiveButtonLambda implements q_2 {
    public static final EditArchiveButtonLambda INSTANCE = new EditArchiveButtonLambda();

    @Override
    public Object e(Object buttonScope, Object composer, Object num) {
        invoke((RowScope) buttonScope, (Composer) composer, ((Number) num).intValue());
        return H_2.a;
    }

    public final void invoke(RowScope TextButton, Composer composer, int i) {
        // t_2.h receives the receiver and its name before the skip check, so it runs on every
        // call, whether or not the group is skipped.
        t_2.h(TextButton, "$this$TextButton");
        if (((i & 17) ^ 16) == 0 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (p_2.H()) {
                p_2.Q(84810070, i, -1, "com.garmevex.work.ui.company.ComposableSingletons$CompanyScreenKt.lambda-9.<anonymous> (CompanyScreen.kt:516)");
            }
            W0_2.b("编辑员工档案", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
            if (p_2.H()) {
                p_2.P();
            }
        }
    }
}
