/*
 * Singleton Compose body built like CreateOrgTextContent: a fixed label goes to W0_2.b with a
 * value from w_2.f(16) and FontWeight semibold. The trace events use key 1331369643, the same key
 * SwitcherSheetComposables uses for joinOrgTextLambda.
 */
package app.org.switcher;

import K.W0_2;

import T0.w_2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import androidx.compose.ui.text.font.FontWeight;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

public final class JoinOrgTextContent implements Function2 {
    public static final JoinOrgTextContent INSTANCE = new JoinOrgTextContent();

    public final void content(final Composer composer, final int n) {
        if ((n & 0x3) == 0x2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1331369643, n, -1, "com.example.work.ui.org.ComposableSingletons$OrgSwitcherSheetKt.lambda-7.<anonymous> (OrgSwitcherSheet.kt:282)");
        }
        // Uses the same w_2.f(16) value as CreateOrgTextContent, so the two calls stay alike only
        // if both are edited together.
        final long fromFloat = w_2.f(16);
        W0_2.b("加入企业", null, 0L, fromFloat, null, FontWeight.Companion.getSemiBold(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 199686, 0, 131030);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        this.content((Composer)o, ((Number)o2).intValue());
        return Unit.INSTANCE;
    }
}
