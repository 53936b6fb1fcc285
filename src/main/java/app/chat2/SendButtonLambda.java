/*
 * Builds a box layout node holding the "发送" text, creating it on first composition and reusing it
 * afterwards. It sets the measure policy, locals, key hash and modifier in the same order as
 * MoreButtonLambda. The modifier comes from PaddingKt.k with a 14 dp value and 0.0f. The text is
 * given Color.b.g(), a 15 sp size and FontWeight.b.b().
 */
package app.chat2;

import E2.Unit;

import K.TextKt;

import M0.FontWeight;

import N.ComposablesKt;
import androidx.compose.runtime.Composer;
import N.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import N.Updater;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import T0.Dp;
import T0.TextUnitKt;

import T2.Intrinsics;

import Z.Alignment;
import Z.ComposedModifierKt;
import androidx.compose.ui.Modifier;

import androidx.compose.foundation.layout.BoxScopeInstance;
import bind.PaddingKt;

import g0.Color;

import u.BoxKt;

import androidx.compose.ui.layout.MeasurePolicy;

import y0.ComposeUiNode;

public final class SendButtonLambda implements S2.Function2 {
    public static final SendButtonLambda instance = new SendButtonLambda();

    public final void content(Composer composer, int $changed) {
        if ((($changed & 3) == 2 && composer.getSkipping())) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.H()) {
            ComposerKt.Q(821270387, $changed, -1, "com.garmevex.work.ui.chat.ComposableSingletons$ChatScreenKt.lambda-8.<anonymous> (ChatScreen.kt:1029)");
        }
        Modifier modifier = PaddingKt.k(Modifier.Companion, Dp.f(14), 0.0f, 2, null);
        MeasurePolicy measurePolicy = BoxKt.h(Alignment.Companion.e(), false);
        int compositeKeyHash = ComposablesKt.a(composer, 0);
        CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
        Modifier materializedModifier = ComposedModifierKt.e(composer, modifier);
        ComposeUiNode.Companion companion = ComposeUiNode.Companion;
        Function0 factory = companion.a();
        if (composer.getApplier() == null) {
            ComposablesKt.c();
        }
        // This opens the node and must stay paired with the endNode call below, on every path.
        composer.startReusableNode();
        // Inserting means there is no node yet, so the factory builds one; otherwise useNode takes
        // the node already in the slot table.
        if (composer.getInserting()) {
            composer.createNode(factory);
        } else {
            composer.useNode();
        }
        // Node setters go through the composer returned by Updater.a, while the text child below
        // is emitted on the outer composer.
        Composer nodeComposer = Updater.a(composer);
        Updater.b(nodeComposer, measurePolicy, ComposeUiNode.Companion.c());
        Updater.b(nodeComposer, localMap, ComposeUiNode.Companion.e());
        Function2 setKeyHash = ComposeUiNode.Companion.b();
        // The key hash is written only for a new node or a changed remembered value; an equal hash
        // leaves the node untouched.
        if (nodeComposer.getInserting() || !Intrinsics.c(nodeComposer.rememberedValue(), compositeKeyHash)) {
            nodeComposer.updateRememberedValue(compositeKeyHash);
            nodeComposer.apply(compositeKeyHash, setKeyHash);
        }
        Updater.b(nodeComposer, materializedModifier, ComposeUiNode.Companion.d());
        BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;
        // The text is the box's only child because it sits between node setup and endNode; moving
        // it after endNode would make it a sibling.
        TextKt.b("发送", null, Color.b.g(), TextUnitKt.f(15), null, FontWeight.b.b(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 200070, 0, 131026);
        composer.endNode();
        if (ComposerKt.H()) {
            ComposerKt.P();
        }
    }

    @Override
    public Object invoke(Object o, Object o1) {
        content((Composer) o, ((Number) o1).intValue());
        return Unit.INSTANCE;
    }
}
