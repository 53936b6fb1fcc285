/*
 * Three-argument lambda with a receiver named TextButton. It passes 取消 ("cancel") to W0_2.b. Its
 * integers and skip rule are the same as EditButton's; only the label, key and receiver name
 * differ.
 */
package app.company.invite;

import E2.H_2;

import K.W0_2;

import androidx.compose.runtime.Composer;
import N.p_2;

import S2.q_2;

import T2.t_2;

import androidx.compose.foundation.layout.RowScope;

/** Text content of the cancel button. */
public final class OrgInfoTabSingletons$CancelButton implements q_2 {
    public static final OrgInfoTabSingletons$CancelButton INSTANCE = new OrgInfoTabSingletons$CancelButton();

    @Override
    public Object e(Object buttonScope, Object composer, Object num) {
        invoke((RowScope) buttonScope, (Composer) composer, ((Number) num).intValue());
        return H_2.a;
    }

    public final void invoke(RowScope TextButton, Composer composer, int $changed) {
        // Runs on every call, including ones that go on to skip.
        t_2.h(TextButton, "$this$TextButton");
        // Skip recomposition when nothing changed
        if ((($changed & 17) ^ 16) == 0 && composer.getSkipping()) {
            // For example, $changed 16 with composer.G() true lands here, while 1 or 17 always
            // redraws.
            composer.skipToGroupEnd();
        } else {
            if (p_2.H()) {
                // Key -958708802 is the same one OrgInfoTabSingletons passes to c_2.b.
                p_2.Q(-958708802, $changed, -1, "com.example.work.ui.company.ComposableSingletons$OrgInfoTabKt.lambda-2.<anonymous> (OrgInfoTab.kt:155)");
            }
            W0_2.b("取消", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
            if (p_2.H()) {
                p_2.P();
            }
        }
    }
}
