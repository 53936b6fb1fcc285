/*
 * Emits one icon button that shows the menu icon of the default icon set and carries the text
 * 菜单栏管理 (menu bar management), and skips the work when Compose reports nothing changed.
 */
package app.workcenter.ui;

import kotlin.Unit;

import icons.IconSet;

import glyphs.MenuIcon;

import material.ButtonComposable;

import functions.ComposableContent;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

public final class AppCenterTitleLambda implements ComposableContent {
    public static final AppCenterTitleLambda INSTANCE = new AppCenterTitleLambda();

    /**
     * Only two bits are tested: changed 2 masks to 2 and may skip, while 0, 1 and 3 always draw.
     */
    public final void Content(Composer composer, int changed) {
        // Draw unless nothing changed and the composer may skip this group.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-465143090, changed, -1, "com.example.work.ui.apps.ComposableSingletons$AppCenterScreenKt.lambda-1.<anonymous> (AppCenterScreen.kt:77)");
            }
            ButtonComposable.IconButton(MenuIcon.of(IconSet.DEFAULT), "菜单栏管理", null, 0L, composer, 48, 12);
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
