/*
 * Supplies the 流转记录 section heading as a lazy-list item through AdminKitKt.SectionTitle.
 * WorkCenterComposables.transferRecordItem wraps the stateless $instance under -2011761990, the
 * key also passed to p_2.Q.
 */
package app.workcenter.ui;

import E2.H_2;
import androidx.compose.runtime.Composer;
import N.p_2;
import S2.q_2;
import T2.t_2;
import app.schedule.AdminKitKt;
import androidx.compose.foundation.lazy.LazyItemScope;

public final class TransferRecordItem implements q_2 {
    public static final TransferRecordItem $instance = new TransferRecordItem();

    public final void content(LazyItemScope item, Composer composer, int changed) {
        t_2.h(item, "$this$item");
        // Skip recomposition when nothing changed.
        if ((changed & 17) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // p_2.Q and p_2.P sit behind one shared p_2.H() check, so they stay paired.
            if (p_2.H()) {
                p_2.Q(-2011761990, changed, -1, "com.example.wework.ui.apps.ComposableSingletons$WorkCenterScreenKt.lambda-8.<anonymous> (WorkCenterScreen.kt:503)");
            }
            AdminKitKt.SectionTitle("流转记录", composer, 6);
            if (p_2.H()) {
                p_2.P();
            }
        }
    }

    @Override
    public Object e(Object scope, Object composer, Object changed) {
        content((LazyItemScope) scope, (Composer) composer, ((Number) changed).intValue());
        return H_2.a;
    }
}
