/*
 * Singleton Compose body for an OutlinedButton row that emits three children in order: a P_2.b
 * call built from d_2.a(a_2.a) with a modifier from Dp.f(18), a Spacer whose modifier comes from
 * Dp.f(6), and a fixed label through W0_2.b. SwitcherSheetComposables wraps INSTANCE under key
 * -1384600153, the same key traced here.
 */
package app.org.switcher;

import H.a_2;

import I.d_2;

import K.P_2;
import K.W0_2;

import androidx.compose.foundation.layout.RowScope;
import bind.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import androidx.compose.ui.Modifier;
import bind.Dp;

import kotlin.Unit;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.Intrinsics;

public final class CreateOrgButtonContent implements Function3 {
    public static final CreateOrgButtonContent INSTANCE = new CreateOrgButtonContent();

    public final void content(final RowScope outlinedButton, final Composer composer, final int n) {
        Intrinsics.checkNotNullParameter(outlinedButton, "\u0024this\u0024OutlinedButton");
        // Returns early without emitting anything when bit 0x10 is set, bit 0x01 is clear and the
        // composer reports skipping.
        if ((n & 0x11) == 0x10 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1384600153, n, -1, "com.example.work.ui.org.ComposableSingletons$OrgSwitcherSheetKt.lambda-1.<anonymous> (OrgSwitcherSheet.kt:135)");
        }
        P_2.b(d_2.a(a_2.a), null, SizeKt.p(Modifier.Companion, Dp.f(18)), 0L, composer, 432, 8);
        // The Spacer separates the P_2.b output from the label; the row keeps call order, so
        // moving these calls changes the layout.
        SpacerKt.Spacer(SizeKt.t(Modifier.Companion, Dp.f(6)), composer, 6);
        W0_2.b("创建企业", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    @Override
    public final Object invoke(final Object o, final Object o2, final Object o3) {
        this.content((RowScope)o, (Composer)o2, ((Number)o3).intValue());
        return Unit.INSTANCE;
    }
}
