/*
 * Backs aiBadgeLambda in MentionPickerSingletons: it passes the string "AI" to TextKt.b, along
 * with a fixed ColorKt.d color, a fontSize from TextUnitKt.f(10), and a PaddingKt.j modifier built
 * from 5 and 1. The invoke bridge unboxes the generic arguments and forwards them to Content.
 */
package app.chat2;

import E2.Unit;

import K.TextKt;

import androidx.compose.runtime.Composer;
import N.ComposerKt;

import S2.Function2;

import T0.Dp;
import T0.TextUnitKt;

import Z.Modifier;

import bind.PaddingKt;

import g0.ColorKt;

public final class AiBadgeContent implements Function2 {
    public static final AiBadgeContent INSTANCE = new AiBadgeContent();

    public final void Content(Composer composer, int i) {
        // When i & 3 equals 2 and the composer reports skipping, the earlier output is kept and
        // none of the calls below run.
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.H()) {
            ComposerKt.Q(-824603218, i, -1, "com.garmevex.work.ui.chat.ComposableSingletons$MentionPickerKt.lambda-7.<anonymous> (MentionPicker.kt:194)");
        }
        long fontSize = TextUnitKt.f(10);
        long contentColor = ColorKt.d(4283399423L);
        TextKt.b("AI", PaddingKt.j(Modifier.a_5, Dp.f((float) 5), Dp.f((float) 1)), contentColor, fontSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3510, 0, 131056);
        if (ComposerKt.H()) {
            ComposerKt.P();
        }
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        // The casts throw if the lambda is invoked with anything other than a Composer and a
        // Number.
        Content((Composer) composer, ((Number) changed).intValue());
        return Unit.a;
    }
}
