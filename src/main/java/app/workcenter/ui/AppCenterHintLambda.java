/*
 * Draws one hint line as a lazy-list item, telling the user that under 菜单栏管理 (menu bar management)
 * often used apps can be put in the bottom menu bar and reordered. The text is 12 sp in the
 * theme's onSurface colour, with padding built from 4 dp and 12 dp values and two zeros.
 */
package app.workcenter.ui;

import kotlin.Unit;

import material.AppTheme;
import K.TextKt;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.jvm.functions.Function3;

import units.Dps;
import units.Sp;

import kotlin.jvm.internal.Intrinsics;

import bind.PaddingKt;

import androidx.compose.ui.Modifier;

import androidx.compose.foundation.lazy.LazyItemScope;

public final class AppCenterHintLambda implements Function3 {
    public static final AppCenterHintLambda INSTANCE = new AppCenterHintLambda();

    /**
     * Worked check: $changed 16 masks to 16 & 17 = 16, so a skipping composer skips. Values 0 and
     * 17 mask to 0 and 17, so both always draw, as does any value with the low bit set.
     */
    public final void Content(LazyItemScope $this$item, Composer $composer, int $changed) {
        // A null scope throws here before anything is emitted, although the scope is not otherwise
        // used.
        Intrinsics.checkNotNullParameter($this$item, "$this$item");
        // Draw unless nothing changed and the composer may skip this group.
        if (($changed & 17) != 16 || !$composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(106219553, $changed, -1, "com.example.work.ui.apps.ComposableSingletons$AppCenterScreenKt.lambda-2.<anonymous> (AppCenterScreen.kt:109)");
            }
            TextKt.Text("在「菜单栏管理」里可以把常用应用放到底部菜单栏，并调整顺序。", PaddingKt.padding(Modifier.Companion, Dps.dp(4), Dps.dp(12), 0.0f, 0.0f, 12, null), AppTheme.INSTANCE.getColors($composer, AppTheme.STABLE_FLAGS).getOnSurface(), Sp.sp(12), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 3078, 0, 131056);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Keeps the output from the last pass for this group.
            $composer.skipToGroupEnd();
        }
    }

    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        Content((LazyItemScope) scope, (Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }
}
