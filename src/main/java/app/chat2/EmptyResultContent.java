/*
 * Backs emptyResultLambda, the lazy-list item holding the text "没有匹配的成员" (no matching members).
 * That text has a fontSize from TextUnitKt.f(13) and ChatColors' error text color. It sits in a
 * box whose modifier is SizeKt.h on Modifier.Companion followed by PaddingKt.i with 32, and whose
 * alignment is center. The box node is emitted directly through the composer. Starting the node,
 * writing its properties, adding the text child and calling endNode must stay in that order.
 */
package app.chat2;

import E2.Unit;

import K.TextKt;

import N.ComposablesKt;
import androidx.compose.runtime.Composer;
import N.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import N.Updater;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import S2.Function3;

import T0.Dp;
import T0.TextUnitKt;

import T2.Intrinsics;

import androidx.compose.ui.Alignment;
import Z.ComposedModifierKt;
import androidx.compose.ui.Modifier;

import androidx.compose.foundation.layout.BoxScopeInstance;
import bind.PaddingKt;
import bind.SizeKt;

import u.BoxKt;

import androidx.compose.foundation.lazy.LazyItemScope;

import androidx.compose.ui.layout.MeasurePolicy;

import y0.ComposeUiNode;

public final class EmptyResultContent implements Function3 {
    public static final EmptyResultContent INSTANCE = new EmptyResultContent();

    public final void Content(LazyItemScope item, Composer composer, int i) {
        Intrinsics.h(item, "$this$item");
        // A masked value of 16 while the composer is skipping means the box is not re-emitted.
        if ((i & 17) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.H()) {
            ComposerKt.Q(1092481260, i, -1, "com.garmevex.work.ui.chat.ComposableSingletons$MentionPickerKt.lambda-6.<anonymous> (MentionPicker.kt:147)");
        }
        Modifier fullWidth = SizeKt.h(Modifier.Companion, 0.0f, 1, null);
        float padding = (float) 32;
        Modifier paddedModifier = PaddingKt.i(fullWidth, Dp.f(padding));
        Alignment alignment = Alignment.Companion.getCenter();
        // BoxKt.h receives the center alignment and false, and the MeasurePolicy it returns is
        // written into the node below.
        MeasurePolicy measurePolicy = BoxKt.h(alignment, false);
        // The key hash, the current CompositionLocalMap and the composed modifier are all read
        // from the outer composer before startReusableNode opens the node.
        int compositeKeyHash = ComposablesKt.a(composer, 0);
        CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
        Modifier modifier = ComposedModifierKt.e(composer, paddedModifier);
        ComposeUiNode.a_2 companion = ComposeUiNode.k0;
        Function0 factory = companion.a();
        // Emit the box layout node and set its policy, locals, key hash and modifier
        if (composer.getApplier() == null) {
            ComposablesKt.c();
        }
        // While the composer is inserting, a new node is created from the factory; otherwise the
        // node already at this position is reused through useNode. Either path must reach endNode.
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
        // The key hash is written only on insertion or when it differs from the remembered value.
        // A reused node with an unchanged hash therefore skips the apply call.
        if (innerComposer.getInserting() || !Intrinsics.c(innerComposer.rememberedValue(), compositeKeyHash)) {
            innerComposer.updateRememberedValue(compositeKeyHash);
            innerComposer.apply(compositeKeyHash, setCompositeKeyHash);
        }
        Updater.b(innerComposer, modifier, companion.d());
        BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;
        long fontSize = TextUnitKt.f(13);
        // Emitted after the node properties are set and before endNode, the text becomes the box's
        // child.
        TextKt.b("没有匹配的成员", null, ChatColors.INSTANCE.getErrorTextColor(), fontSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3462, 0, 131058);
        // endNode closes the node opened by startReusableNode; without it the node group would
        // stay open.
        composer.endNode();
        if (ComposerKt.H()) {
            ComposerKt.P();
        }
    }

    @Override
    public Object e(Object item, Object composer, Object changed) {
        Content((LazyItemScope) item, (Composer) composer, ((Number) changed).intValue());
        return Unit.a;
    }
}
