/*
 * Backs pickerHeaderLambda, which AllMembersItemContent places inside the surface of its
 * "everyone" row. It emits a center-aligned box whose only modifier input is Modifier.Companion.
 * The box holds the value of I_2.a(a_2.a), passed to IconKt.b with null and Color.b.g(). The node
 * sequence matches EmptyResultContent: read the hash, locals and modifier, start the node, write
 * its properties, emit the child, end the node.
 */
package app.chat2;

import E2.Unit;

import H.a_2;

import I.I_2;

import K.IconKt;

import N.ComposablesKt;
import androidx.compose.runtime.Composer;
import N.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import N.Updater;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import T2.Intrinsics;

import androidx.compose.ui.Alignment;
import Z.ComposedModifierKt;
import androidx.compose.ui.Modifier;

import androidx.compose.foundation.layout.BoxScopeInstance;

import g0.Color;

import u.BoxKt;

import androidx.compose.ui.layout.MeasurePolicy;

import y0.ComposeUiNode;

public final class PickerHeaderContent implements S2.Function2 {
    public static final PickerHeaderContent INSTANCE = new PickerHeaderContent();

    public final void Content(Composer composer, int i) {
        // When i & 3 equals 2 and the composer is skipping, the box and its child are left as they
        // were.
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.H()) {
            ComposerKt.Q(953148946, i, -1, "com.garmevex.work.ui.chat.ComposableSingletons$MentionPickerKt.lambda-2.<anonymous> (MentionPicker.kt:124)");
        }
        Alignment alignment = Alignment.Companion.getCenter();
        Modifier.Companion modifierCompanion = Modifier.Companion;
        // BoxKt.h receives the center alignment and false; the MeasurePolicy it returns is written
        // into the node after it is opened.
        MeasurePolicy measurePolicy = BoxKt.h(alignment, false);
        int compositeKeyHash = ComposablesKt.a(composer, 0);
        CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
        // No padding or size is added here, unlike the empty-result box, so the modifier comes
        // from Modifier.Companion alone.
        Modifier modifier = ComposedModifierKt.e(composer, modifierCompanion);
        ComposeUiNode.a_2 companion = ComposeUiNode.k0;
        Function0 factory = companion.a();
        // Emit the box layout node and set its policy, locals, key hash and modifier
        if (composer.getApplier() == null) {
            ComposablesKt.c();
        }
        // When inserting, the composer creates a node from the factory; on recomposition useNode
        // reuses the existing one. Both paths end at endNode below.
        composer.startReusableNode();
        if (composer.getInserting()) {
            composer.createNode(factory);
        } else {
            composer.useNode();
        }
        Composer innerComposer = Updater.a(composer);
        Updater.b(innerComposer, measurePolicy, companion.c());
        Updater.b(innerComposer, localMap, companion.e());
        Function2 setCompositeKeyHash = companion.b();
        // The key hash is applied only when the node is new or the remembered hash has changed.
        // For example, a reused node with an equal hash skips updateRememberedValue and apply.
        if (innerComposer.getInserting() || !Intrinsics.c(innerComposer.rememberedValue(), compositeKeyHash)) {
            innerComposer.updateRememberedValue(compositeKeyHash);
            innerComposer.apply(compositeKeyHash, setCompositeKeyHash);
        }
        Updater.b(innerComposer, modifier, companion.d());
        BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;
        // Placed after the property writes and before endNode, this call makes the icon value the
        // box's only child.
        IconKt.b(I_2.a(a_2.a), null, null, Color.b.g(), composer, 3120, 4);
        // endNode closes the node that startReusableNode opened above.
        composer.endNode();
        if (ComposerKt.H()) {
            ComposerKt.P();
        }
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        // The bridge unboxes the changed mask and returns Unit.a.
        Content((Composer) composer, ((Number) changed).intValue());
        return Unit.a;
    }
}
