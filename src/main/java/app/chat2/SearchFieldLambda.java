/*
 * Draws the chat list's search icon as a Function2 that ChatListComposables registers under the
 * key this body passes to ComposerKt.Q.
 */
package app.chat2;

import E2.Unit;

import H.a_2;

import I.i0_2;

import K.IconKt;

import androidx.compose.runtime.Composer;
import N.ComposerKt;

import S2.Function2;

import T0.Dp;

import androidx.compose.ui.Modifier;

import bind.SizeKt;

import androidx.compose.ui.graphics.vector.ImageVector;

public final class SearchFieldLambda implements Function2 {
    public static final SearchFieldLambda INSTANCE = new SearchFieldLambda();

    @Override
    public Object invoke(Object composer, Object changed) {
        renderContent((Composer) composer, ((Number) changed).intValue());
        return Unit.a;
    }

    public final void renderContent(Composer composer, int changed) {
        // changed = 2 with a skipping composer skips; 0 or 3 draws the icon.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.H()) {
                ComposerKt.Q(-857042988, changed, -1, "com.garmevex.work.ui.chat.ComposableSingletons$ChatListScreenKt.lambda-5.<anonymous> (ChatListScreen.kt:307)");
            }
            ImageVector icon = i0_2.a(a_2.a);
            long tint = ChatColors.INSTANCE.getSuccessColor();
            // Passes 搜索 ("Search") as the description, a modifier from SizeKt.p with 26, and
            // ChatColors' success colour, the same tint the new-chat icon uses.
            IconKt.b(icon, "搜索", SizeKt.p(Modifier.Companion, Dp.f(26)), tint, composer, 3504, 0);
            if (ComposerKt.H()) {
                ComposerKt.P();
            }
        }
    }
}
