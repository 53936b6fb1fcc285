/*
 * Builds, by hand, a bordered box layout node that holds the "更多" icon. SizeKt.p takes Dp.f(30),
 * then BorderKt.f adds a 1.5 dp border in the success colour with the RoundedCornerShapeKt.f
 * shape. The node receives a measure policy, the current composition locals, the composite key
 * hash and the materialised modifier. The 20 dp icon is then emitted as its child before the node
 * is closed.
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

public final class MoreButtonLambda implements S2.Function2 {
    public static final MoreButtonLambda instance = new MoreButtonLambda();

    public final void content(Composer composer, int $changed) {
        if ((($changed & 3) == 2 && composer.getSkipping())) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.H()) {
            ComposerKt.Q(-104348722, $changed, -1, "com.garmevex.work.ui.chat.ComposableSingletons$ChatScreenKt.lambda-9.<anonymous> (ChatScreen.kt:1039)");
        }
        Modifier modifier = SizeKt.p(Modifier.Companion, Dp.f(30));
        Modifier borderedModifier = BorderKt.f(modifier, Dp.f(1.5f), ChatColors.INSTANCE.getSuccessColor(), RoundedCornerShapeKt.f());
        MeasurePolicy measurePolicy = BoxKt.h(Alignment.Companion.e(), false);
        int compositeKeyHash = ComposablesKt.a(composer, 0);
        CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
        Modifier materializedModifier = ComposedModifierKt.e(composer, borderedModifier);
        ComposeUiNode.Companion companion = ComposeUiNode.Companion;
        Function0 factory = companion.a();
        if (composer.getApplier() == null) {
            ComposablesKt.c();
        }
        // startReusableNode is matched by the endNode call below; an early return between the two
        // would leave the node group open.
        composer.startReusableNode();
        // On first composition the factory from ComposeUiNode.Companion.a() creates the node; on
        // recomposition useNode reuses the existing one.
        if (composer.getInserting()) {
            composer.createNode(factory);
        } else {
            composer.useNode();
        }
        Composer nodeComposer = Updater.a(composer);
        // Each Updater.b call pairs a value with a setter from ComposeUiNode.Companion on the node
        // composer. The modifier is set last, after the measure policy, the locals and the key
        // hash.
        Updater.b(nodeComposer, measurePolicy, ComposeUiNode.Companion.c());
        Updater.b(nodeComposer, localMap, ComposeUiNode.Companion.e());
        Function2 setKeyHash = ComposeUiNode.Companion.b();
        // The hash is stored and pushed to the node only when the node is new or the remembered
        // value differs, so an unchanged hash causes no node update on recomposition.
        if (nodeComposer.getInserting() || !Intrinsics.c(nodeComposer.rememberedValue(), compositeKeyHash)) {
            nodeComposer.updateRememberedValue(compositeKeyHash);
            nodeComposer.apply(compositeKeyHash, setKeyHash);
        }
        Updater.b(nodeComposer, materializedModifier, ComposeUiNode.Companion.d());
        BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;
        ImageVector imageVector = d_2.a(a_2.a);
        String contentDescription = "更多";
        long iconTint = ChatColors.INSTANCE.getSuccessColor();
        // The icon becomes the box's child because it is emitted after node setup and before
        // endNode.
        IconKt.b(imageVector, contentDescription, SizeKt.p(Modifier.Companion, Dp.f(20)), iconTint, composer, 3504, 0);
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
