/*
 * Receiver-less content for iconContent in AdminKitLambdas: the typed invoke takes a Composer and
 * an int. Unless it skips, it makes one IconKt.b call with E_2.a(a_2.a), two nulls, 0L, the
 * composer, 48 and 12.
 */
package app.schedule;

import E2.Unit;

import H.a_2;

import I.E_2;

import K.IconKt;

import androidx.compose.runtime.Composer;
import N.ComposerKt;

import S2.Function2;

public final class AdminKitSlot6
    implements Function2 {
    public static final AdminKitSlot6 INSTANCE = new AdminKitSlot6();

    public final void invoke(Composer composer, int i3) {
        // Only the low two bits of i3 are tested: i3 = 6 masks to 2 and can skip, while i3 = 3
        // always runs.
        if ((i3 & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.H()) {
            ComposerKt.traceEventStart(466474198, i3, -1, "com.garmevex.work.ui.company.admin.ComposableSingletons$AdminKitKt.lambda-6.<anonymous> (AdminKit.kt:604)");
        }
        IconKt.b(E_2.a(a_2.a), null, null, 0L, composer, 48, 12);
        if (!ComposerKt.H()) {
            return;
        }
        ComposerKt.P();
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        invoke((Composer)obj, ((Number)obj2).intValue());
        return Unit.INSTANCE;
    }
}
