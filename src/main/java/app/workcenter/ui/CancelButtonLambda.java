/*
 * Supplies the label of a text button: within the button's row scope it emits 取消 (cancel) with
 * every style argument null or zero, wrapped in the usual skip and trace checks.
 */
package app.workcenter.ui;

import kotlin.Unit;

import K.TextKt;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.Intrinsics;

import androidx.compose.foundation.layout.RowScope;

public final class CancelButtonLambda implements Function3 {
    public static final CancelButtonLambda INSTANCE = new CancelButtonLambda();

    /**
     * Worked check: 16 & 17 = 16 lets a skipping composer skip, while 0, 1 or 17 always draw.
     */
    public final void Content(RowScope $this$TextButton, Composer $composer, int $changed) {
        // The row scope is only null-checked and plays no part in the layout here.
        Intrinsics.checkNotNullParameter($this$TextButton, "$this$TextButton");
        // Draw unless nothing changed and the composer may skip this group.
        if (($changed & 17) != 16 || !$composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1616589600, $changed, -1, "com.example.work.ui.apps.ComposableSingletons$CustomerScreensKt.lambda-2.<anonymous> (CustomerScreens.kt:416)");
            }
            TextKt.Text("取消", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 6, 0, 131070);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
    }

    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        Content((RowScope) scope, (Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }
}
