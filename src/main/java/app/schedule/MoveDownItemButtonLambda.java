/*
 * Provides a Function3 singleton with the same body as MoveDownButtonLambda except for key
 * -1184289686. ApprovalComposables registers it under that key as moveDownItemButton.
 */
package app.schedule;

import K.W0_2;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class MoveDownItemButtonLambda implements Function3 {

    public static final MoveDownItemButtonLambda INSTANCE = new MoveDownItemButtonLambda();

    public final void content(RowScope rowScope, Composer composer, int intValue) {
        // The body is bypassed only for masked flags of 16 with a skipping composer; for example
        // 48 & 17 is 16 and may skip, while 49 & 17 is 17 and runs.
        if ((intValue & 17) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1184289686, intValue, -1, "com.example.work.ui.company.admin.ComposableSingletons$ApprovalScreensKt.lambda-19.<anonymous> (ApprovalScreens.kt:414)");
            }
            W0_2.b("↓", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
    }

    @Override
    public Object invoke(Object rowScope, Object composer, Object changed) {
        // Arguments are cast in order: scope, then composer, then the boxed flags.
        content((RowScope) rowScope, (Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }
}
