/*
 * Fills a PickerRow with the "everyone" entry, reached through allMembersItemLambda. The row holds
 * three things: a surface, a spacer, and the text "所有人" (everyone). The surface gets a SizeKt.p
 * modifier of 42, a RoundedCornerShape from 6 and a fixed ColorKt.d color. The spacer gets
 * SizeKt.t of 12, and the text gets a fontSize from TextUnitKt.f(16).
 */
package app.chat2;

import E2.Unit;

import K.SurfaceKt;
import K.TextKt;

import androidx.compose.runtime.Composer;
import N.ComposerKt;

import S2.Function3;

import T0.Dp;
import T0.TextUnitKt;

import T2.Intrinsics;

import androidx.compose.ui.Modifier;

import bind.SizeKt;

import g0.ColorKt;

import androidx.compose.foundation.layout.RowScope;
import u.SpacerKt;

import androidx.compose.foundation.shape.RoundedCornerShape;
import z.RoundedCornerShapeKt;

public final class AllMembersItemContent implements Function3 {
    public static final AllMembersItemContent INSTANCE = new AllMembersItemContent();

    public final void Content(RowScope pickerRow, Composer composer, int i) {
        Intrinsics.h(pickerRow, "$this$PickerRow");
        if ((i & 17) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.H()) {
            ComposerKt.Q(-536707507, i, -1, "com.garmevex.work.ui.chat.ComposableSingletons$MentionPickerKt.lambda-3.<anonymous> (MentionPicker.kt:123)");
        }
        long color = ColorKt.d(4282088438L);
        RoundedCornerShape shape = RoundedCornerShapeKt.c(Dp.f(6));
        Modifier.Companion modifierCompanion = Modifier.Companion;
        // The surface's content is pickerHeaderLambda, read from MentionPickerSingletons, so the
        // PickerHeaderContent box is nested inside this surface.
        SurfaceKt.a(SizeKt.p(modifierCompanion, Dp.f(42)), shape, color, 0L, 0.0f, 0.0f, null, MentionPickerSingletons.INSTANCE.getPickerHeaderLambda(), composer, 12583302, 120);
        // The surface and spacer modifiers each start from Modifier.Companion, so neither carries
        // anything from the other.
        SpacerKt.a(SizeKt.t(modifierCompanion, Dp.f(12)), composer, 6);
        long fontSize = TextUnitKt.f(16);
        // This text uses the same ChatColors success color as the collapse icon in
        // CollapseButtonContent.
        TextKt.b("所有人", null, ChatColors.INSTANCE.getSuccessColor(), fontSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3462, 0, 131058);
        if (ComposerKt.H()) {
            ComposerKt.P();
        }
    }

    @Override
    public Object e(Object pickerRow, Object composer, Object changed) {
        Content((RowScope) pickerRow, (Composer) composer, ((Number) changed).intValue());
        return Unit.a;
    }
}
