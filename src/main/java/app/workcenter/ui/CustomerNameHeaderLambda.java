/*
 * Emits the text 姓名 / 手机号 / 编号 (name / phone / number) at 14 sp, and skips the work when Compose
 * reports nothing changed.
 */
package app.workcenter.ui;

import kotlin.Unit;

import K.TextKt;

import functions.ComposableContent;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import units.Sp;

public final class CustomerNameHeaderLambda implements ComposableContent {
    public static final CustomerNameHeaderLambda INSTANCE = new CustomerNameHeaderLambda();

    /**
     * Worked check: changed 2 masks to 2, so a skipping composer reuses the last output, while 0,
     * 1 and 3 always draw.
     */
    public final void Content(Composer composer, int changed) {
        // Draw unless nothing changed and the composer may skip this group.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(919436984, changed, -1, "com.example.work.ui.apps.ComposableSingletons$CustomerScreensKt.lambda-1.<anonymous> (CustomerScreens.kt:209)");
            }
            // Font size is the only style set; colour, weight and the rest are passed as null or
            // zero.
            TextKt.Text("姓名 / 手机号 / 编号", null, 0L, Sp.sp(14), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3078, 0, 131062);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        Content((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }
}
