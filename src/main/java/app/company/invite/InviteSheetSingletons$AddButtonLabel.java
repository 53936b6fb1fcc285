/*
 * Three-argument lambda whose receiver is named OutlinedButton. It passes 添加 ("add") to W0_2.b
 * with the same trailing integers as GenerateCodeButton, 6, 0 and 131070. InviteSheetSingletons
 * stores it under key -953021332.
 */
package app.company.invite;

import E2.H_2;

import K.W0_2;

import androidx.compose.runtime.Composer;
import N.p_2;

import S2.q_2;

import T2.t_2;

import androidx.compose.foundation.layout.RowScope;

/** Text content of the add button. */
public final class InviteSheetSingletons$AddButtonLabel implements q_2 {
    public static final InviteSheetSingletons$AddButtonLabel INSTANCE = new InviteSheetSingletons$AddButtonLabel();

    @Override
    public Object e(Object buttonScope, Object composer, Object num) {
        invoke((RowScope) buttonScope, (Composer) composer, ((Number) num).intValue());
        return H_2.a;
    }

    public final void invoke(RowScope OutlinedButton, Composer composer, int $changed) {
        // Runs even when the call is skipped, because it comes before the $changed test.
        t_2.h(OutlinedButton, "$this$OutlinedButton");
        // Skip recomposition when nothing changed
        if ((($changed & 17) ^ 16) == 0 && composer.getSkipping()) {
            // The mask 17 with target 16 means bit 4 must be set and bit 0 clear. For example, 48
            // gives (48 & 17) ^ 16 = 0, so it may skip.
            composer.skipToGroupEnd();
        } else {
            if (p_2.H()) {
                // This key and the one given to c_2.b for addButtonLabel must stay equal.
                p_2.Q(-953021332, $changed, -1, "com.example.work.ui.company.ComposableSingletons$InviteSheetKt.lambda-6.<anonymous> (InviteSheet.kt:161)");
            }
            W0_2.b("添加", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
            if (p_2.H()) {
                p_2.P();
            }
        }
    }
}
