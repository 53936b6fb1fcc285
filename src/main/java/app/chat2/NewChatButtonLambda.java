/*
 * Draws the new-chat control as a box node with one icon child, as a Function2 registered by
 * ChatListComposables under the key passed to ComposerKt.Q. Unless the change mask lets the
 * composer skip, it builds the modifier from SizeKt.p with 28 and BorderKt.f with width 1.6, the
 * success colour and RoundedCornerShapeKt.f. It then emits the node by hand and calls IconKt.b
 * with the 新建会话 ("New session") description, a modifier from SizeKt.p with 20, and the same
 * success colour.
 */
package app.chat2;

import E2.Unit;

import H.a_2;

import I.d_2;

import K.IconKt;

import N.ComposablesKt;
import androidx.compose.runtime.Composer;
import N.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import N.Updater;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import T0.Dp;

import T2.Intrinsics;

import Z.Alignment;
import Z.ComposedModifierKt;
import androidx.compose.ui.Modifier;

import androidx.compose.foundation.layout.BoxScopeInstance;
import bind.SizeKt;

import androidx.compose.ui.graphics.vector.ImageVector;

import q.BorderKt;

import u.BoxKt;

import androidx.compose.ui.layout.MeasurePolicy;

import y0.ComposeUiNode;

import z.RoundedCornerShapeKt;

public final class NewChatButtonLambda implements S2.Function2 {
    public static final NewChatButtonLambda INSTANCE = new NewChatButtonLambda();

    @Override
    public Object invoke(Object composer, Object changed) {
        renderContent((Composer) composer, ((Number) changed).intValue());
        return Unit.a;
    }

    public final void renderContent(Composer composer, int changed) {
        // changed = 2 with a skipping composer skips the whole box; 0 or 3 rebuilds it.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.H()) {
                ComposerKt.Q(-1896376309, changed, -1, "com.garmevex.work.ui.chat.ComposableSingletons$ChatListScreenKt.lambda-6.<anonymous> (ChatListScreen.kt:310)");
            }
            Modifier.Companion companion = Modifier.Companion;
            Modifier sized = SizeKt.p(companion, Dp.f(28));
            float borderWidth = Dp.f(1.6f);
            ChatColors colors = ChatColors.INSTANCE;
            Modifier bordered = BorderKt.f(sized, borderWidth, colors.getSuccessColor(), RoundedCornerShapeKt.f());
            MeasurePolicy measurePolicy = BoxKt.h(Alignment.Companion.e(), false);
            // The key hash, locals and materialized modifier are read before the node starts,
            // because the node setters below consume them.
            int compositeKeyHash = ComposablesKt.a(composer, 0);
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.e(composer, bordered);
            ComposeUiNode.Companion nodeCompanion = ComposeUiNode.Companion;
            Function0 factory = nodeCompanion.a();
            // When the composer has no applier, ComposablesKt.c is called before any node work.
            if (composer.getApplier() == null) {
                ComposablesKt.c();
            }
            // Emit the box node, then set its measure policy, locals, key hash and modifier.
            composer.startReusableNode();
            // A first composition creates the node from the factory; later passes reuse the
            // existing one.
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            Composer updater = Updater.a(composer);
            Updater.b(updater, measurePolicy, nodeCompanion.c());
            Updater.b(updater, localMap, nodeCompanion.e());
            Function2 setCompositeKeyHash = nodeCompanion.b();
            // The key hash is applied on insert or when it differs from the remembered value. A
            // recomposition with the same hash leaves the node untouched.
            if (updater.getInserting() || !Intrinsics.c(updater.rememberedValue(), compositeKeyHash)) {
                updater.updateRememberedValue(compositeKeyHash);
                updater.apply(compositeKeyHash, setCompositeKeyHash);
            }
            Updater.b(updater, materialized, nodeCompanion.d());
            BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;
            ImageVector icon = d_2.a(a_2.a);
            long tint = colors.getSuccessColor();
            // Called between the node's start and endNode, so the icon becomes the box's child;
            // placing it after endNode would make it a sibling instead.
            IconKt.b(icon, "新建会话", SizeKt.p(companion, Dp.f(20)), tint, composer, 3504, 0);
            composer.endNode();
            if (ComposerKt.H()) {
                ComposerKt.P();
            }
        }
    }
}
