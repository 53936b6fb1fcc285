/*
 * Singleton Compose body for a TextButton. It checks the RowScope receiver for null and may skip;
 * otherwise it hands a fixed label and the composer to W0_2.b between optional trace events.
 */
package app.org.switcher;

import K.W0_2;

import androidx.compose.foundation.layout.RowScope;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.Intrinsics;

public final class CancelButtonContent implements Function3 {
    public static final CancelButtonContent INSTANCE = new CancelButtonContent();

    public final void content(final RowScope textButton, final Composer composer, final int n) {
        Intrinsics.checkNotNullParameter(textButton, "\u0024this\u0024TextButton");
        // Skips only when the mask has 0x10 set and 0x01 clear while the composer allows skipping;
        // n = 0x10 can skip, but n = 0x11 always runs the body.
        if ((n & 0x11) == 0x10 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1690167614, n, -1, "com.example.work.ui.org.ComposableSingletons$OrgSwitcherSheetKt.lambda-3.<anonymous> (OrgSwitcherSheet.kt:268)");
        }
        W0_2.b("取消", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    @Override
    public final Object invoke(final Object o, final Object o2, final Object o3) {
        // Casts the three generic arguments; anything other than a RowScope, a Composer and a
        // Number throws ClassCastException.
        this.content((RowScope)o, (Composer)o2, ((Number)o3).intValue());
        return Unit.INSTANCE;
    }
}
