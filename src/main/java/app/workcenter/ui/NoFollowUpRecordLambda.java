/*
 * Draws the empty-state line 还没有跟进记录 (no follow-up records yet) as a lazy-list item, as 13 sp text
 * in Color2.DEFAULT's colour with a single 8 dp padding value, the same layout as
 * NoConsumptionLambda.
 */
package app.workcenter.ui;

import kotlin.Unit;

import K.TextKt;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.jvm.functions.Function3;

import units.Dps;
import units.Sp;

import kotlin.jvm.internal.Intrinsics;

import bind.PaddingKt;

import androidx.compose.ui.Modifier;

import graphics.Color2;

import androidx.compose.foundation.lazy.LazyItemScope;

public final class NoFollowUpRecordLambda implements Function3 {
    public static final NoFollowUpRecordLambda INSTANCE = new NoFollowUpRecordLambda();

    /**
     * Worked check: $changed 16 masks to 16 and lets a skipping composer skip, while 0, 1 or 17
     * always draw.
     */
    public final void Content(LazyItemScope $this$item, Composer $composer, int $changed) {
        // A null item scope throws here, although the scope is not otherwise used.
        Intrinsics.checkNotNullParameter($this$item, "$this$item");
        // Draw unless nothing changed and the composer may skip this group.
        if (($changed & 17) != 16 || !$composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-51834560, $changed, -1, "com.example.work.ui.apps.ComposableSingletons$CustomerScreensKt.lambda-7.<anonymous> (CustomerScreens.kt:535)");
            }
            // The colour is read from Color2.DEFAULT on every draw, so changing it there changes
            // this message.
            TextKt.Text("还没有跟进记录", PaddingKt.padding(Modifier.Companion, Dps.dp(8)), Color2.DEFAULT.getColor(), Sp.sp(13), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 3510, 0, 131056);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
    }

    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        Content((LazyItemScope) scope, (Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }
}
