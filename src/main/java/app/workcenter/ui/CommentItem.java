/*
 * Supplies the 评论 section heading as a lazy-list item by passing that text to
 * AdminKitKt.SectionTitle. The stateless $instance is wrapped as WorkCenterComposables.commentItem
 * under 1685228125, the key this class also passes to p_2.Q.
 */
package app.workcenter.ui;

import E2.H_2;
import androidx.compose.runtime.Composer;
import N.p_2;
import S2.q_2;
import T2.t_2;
import app.schedule.AdminKitKt;
import androidx.compose.foundation.lazy.LazyItemScope;

public final class CommentItem implements q_2 {
    public static final CommentItem $instance = new CommentItem();

    public final void content(LazyItemScope item, Composer composer, int changed) {
        t_2.h(item, "$this$item");
        // Skip recomposition when nothing changed.
        if ((changed & 17) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // The trace calls p_2.Q and p_2.P share one p_2.H() guard, so both run or neither
            // does.
            if (p_2.H()) {
                p_2.Q(1685228125, changed, -1, "com.example.wework.ui.apps.ComposableSingletons$WorkCenterScreenKt.lambda-9.<anonymous> (WorkCenterScreen.kt:522)");
            }
            AdminKitKt.SectionTitle("评论", composer, 6);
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
