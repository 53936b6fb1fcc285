/*
 * Three-argument lambda with a receiver named OutlinedButton. It passes 编辑 ("edit") to W0_2.b
 * unless $changed and composer.G() allow a skip. The boxed e unboxes its third argument, so it
 * must be a Number.
 */
package app.company.invite;

import E2.H_2;

import K.W0_2;

import androidx.compose.runtime.Composer;
import N.p_2;

import S2.q_2;

import T2.t_2;

import androidx.compose.foundation.layout.RowScope;

/** Text content of the edit button. */
public final class OrgInfoTabSingletons$EditButton implements q_2 {
    public static final OrgInfoTabSingletons$EditButton INSTANCE = new OrgInfoTabSingletons$EditButton();

    @Override
    public Object e(Object buttonScope, Object composer, Object num) {
        invoke((RowScope) buttonScope, (Composer) composer, ((Number) num).intValue());
        return H_2.a;
    }

    public final void invoke(RowScope OutlinedButton, Composer composer, int $changed) {
        // Applied to the receiver before any skip decision.
        t_2.h(OutlinedButton, "$this$OutlinedButton");
        // Skip recomposition when nothing changed
        if ((($changed & 17) ^ 16) == 0 && composer.getSkipping()) {
            // Only $changed values with bit 4 set and bit 0 clear reach here. For example, 16 may
            // skip, while 17 draws.
            composer.skipToGroupEnd();
        } else {
            if (p_2.H()) {
                // The key 1149615675 matches OrgInfoTabSingletons. Q and P share the p_2.H() guard
                // so they stay paired.
                p_2.Q(1149615675, $changed, -1, "com.example.work.ui.company.ComposableSingletons$OrgInfoTabKt.lambda-1.<anonymous> (OrgInfoTab.kt:73)");
            }
            W0_2.b("编辑", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
            if (p_2.H()) {
                p_2.P();
            }
        }
    }
}
