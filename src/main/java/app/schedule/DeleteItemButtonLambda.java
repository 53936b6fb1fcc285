/*
 * Holds a Function3 singleton whose body matches DeleteButtonLambda's exactly, apart from the key
 * -1614635959. ApprovalComposables registers it under that key as deleteItemButton.
 */
package app.schedule;

import K.S_2;
import K.W0_2;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class DeleteItemButtonLambda implements Function3 {

    public static final DeleteItemButtonLambda INSTANCE = new DeleteItemButtonLambda();

    public final void content(RowScope rowScope, Composer composer, int intValue) {
        // Flags masked with 17 equal to 16, with the composer skipping, bypass both the S_2 lookup
        // and the W0_2.b call.
        if ((intValue & 17) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1614635959, intValue, -1, "com.example.work.ui.company.admin.ComposableSingletons$ApprovalScreensKt.lambda-20.<anonymous> (ApprovalScreens.kt:415)");
            }
            // Filling the third argument here goes with the 131066 mask, which is 131070 minus 4.
            W0_2.b("删", null, S_2.a.a(composer, S_2.b).o(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131066);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
    }

    @Override
    public Object invoke(Object rowScope, Object composer, Object changed) {
        content((RowScope) rowScope, (Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }
}
