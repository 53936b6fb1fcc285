/*
 * Has the same shape as the approval-node button lambda but with the text "+ 添加控件".
 * ApprovalComposables registers INSTANCE as addControlButton under key 1867621589, which this body
 * also uses for its trace event.
 */
package app.schedule;

import K.W0_2;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class AddControlButtonLambda implements Function3 {

    public static final AddControlButtonLambda INSTANCE = new AddControlButtonLambda();

    public final void content(RowScope rowScope, Composer composer, int intValue) {
        // Masking with 17 keeps the 1 and 16 bits; only the value 16, together with getSkipping()
        // returning true, lets the composer skip this group.
        if ((intValue & 17) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1867621589, intValue, -1, "com.example.work.ui.company.admin.ComposableSingletons$ApprovalScreensKt.lambda-16.<anonymous> (ApprovalScreens.kt:407)");
            }
            W0_2.b("+ 添加控件", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
    }

    @Override
    public Object invoke(Object rowScope, Object composer, Object changed) {
        // Unboxes the flags from any Number before delegating, and the returned value is always
        // Unit.INSTANCE.
        content((RowScope) rowScope, (Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }
}
