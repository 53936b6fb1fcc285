/*
 * Holds nine Compose content lambdas used by the work center pages. Each is built once in a static
 * initializer through ComposableLambdaKt.composableLambdaInstance and is reachable both as a
 * public static field and through a getter on INSTANCE. Eight take a scope receiver (RowScope or
 * LazyItemScope) plus the composer and changed flags; startApplyButton takes only the composer and
 * flags. Every lambda runs the same order: null-check the receiver where there is one, skip the
 * group when the flags and composer allow, open a trace section if tracing is active, emit its
 * content, then close the trace. Most emit one fixed label through TextKt.Text, while
 * workbenchIntro emits a nested box and column node by hand, holding two text lines.
 */
package app.workcenter.ui;

import E2.Unit;

import F2.CollectionsKt;

import K.MaterialTheme;
import K.TextKt;

import androidx.compose.ui.text.font.FontWeight;

import N.ComposablesKt;
import androidx.compose.runtime.Composer;
import N.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import N.Updater;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import T0.Dp;
import T0.TextUnitKt;

import T2.Intrinsics;

import V.ComposableLambdaKt;

import Z.Alignment;
import Z.ComposedModifierKt;
import androidx.compose.ui.Modifier;

import bind.BackgroundKt;
import androidx.compose.foundation.layout.BoxScopeInstance;
import bind.PaddingKt;
import bind.SizeKt;

import d0.ClipKt;

import g0.Brush;
import g0.Color;
import g0.ColorKt;

import u.Arrangement;
import u.BoxKt;
import u.ColumnKt;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.RowScope;

import androidx.compose.foundation.lazy.LazyItemScope;

import androidx.compose.ui.layout.MeasurePolicy;

import y0.ComposeUiNode;

import z.g_2;

/**
 * Composable lambdas of the work center pages, created once and shared.
 */
public final class ComposableSingletonsWorkCenterPages {
    /**
     * The lambdas are static, so this instance only carries the getters, which hand back the
     * shared static fields.
     */
    public static final ComposableSingletonsWorkCenterPages INSTANCE = new ComposableSingletonsWorkCenterPages();

    /**
     * Key -1662181595 identifies this lambda's group and is reused as the trace key below. The
     * instance is built once when the class loads, so every caller shares one object rather than
     * allocating a new lambda on each recomposition.
     */
    public static Function3 prevMonthButton = ComposableLambdaKt.composableLambdaInstance(-1662181595, false, new S2.Function3() {
        // Untyped bridge: it casts the arguments to their real types, unboxes the changed flags
        // through Number.intValue, runs the typed overload and returns Unit.INSTANCE. An argument
        // of the wrong type fails here with a ClassCastException.
        @Override
        public Object invoke(Object scope, Object composer, Object changed) {
            invoke((RowScope) scope, (Composer) composer, ((Number) changed).intValue());
            return Unit.INSTANCE;
        }

        public final void invoke(RowScope rowScope, Composer composer, int changed) {
            // A null receiver throws from Kotlin's parameter check before anything is composed;
            // the string names that receiver in the error.
            Intrinsics.checkNotNullParameter(rowScope, "$this$TextButton");
            // Worked skip test: changed = 16 gives 16 & 17 = 16, so if the composer is skipping,
            // the group is skipped and the previous composition's text stays. changed = 17 gives
            // 17 and changed = 0 gives 0, so in both cases the label is emitted again.
            if ((changed & 17) == 16 && composer.getSkipping()) {
                composer.skipToGroupEnd();
                return;
            }
            // Trace events are recorded only while a trace is in progress, and this start must
            // pair with the traceEventEnd at the end of the body, so both sit behind the same
            // check.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1662181595, changed, -1, "com.example.work.ui.apps.ComposableSingletons$WorkCenterPagesKt.lambda-1.<anonymous> (WorkCenterPages.kt:149)");
            }
            // The last mask, 131070, is seventeen set bits with bit 0 cleared. Only the first
            // argument, the label, is supplied, and every other Text parameter falls back to its
            // own default.
            TextKt.Text("\u2039 上月", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
    });

    /**
     * Same single-label pattern as prevMonthButton under its own key, -680818020; only the label
     * differs.
     */
    public static Function3 nextMonthButton = ComposableLambdaKt.composableLambdaInstance(-680818020, false, new S2.Function3() {
        @Override
        public Object invoke(Object scope, Object composer, Object changed) {
            invoke((RowScope) scope, (Composer) composer, ((Number) changed).intValue());
            return Unit.INSTANCE;
        }

        public final void invoke(RowScope rowScope, Composer composer, int changed) {
            Intrinsics.checkNotNullParameter(rowScope, "$this$TextButton");
            if ((changed & 17) == 16 && composer.getSkipping()) {
                composer.skipToGroupEnd();
                return;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-680818020, changed, -1, "com.example.work.ui.apps.ComposableSingletons$WorkCenterPagesKt.lambda-2.<anonymous> (WorkCenterPages.kt:154)");
            }
            TextKt.Text("下月 ›", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
    });

    /**
     * The receiver is LazyItemScope, so this is the content of one lazy-list item, under key
     * 355569637.
     */
    public static Function3 workbenchIntro = ComposableLambdaKt.composableLambdaInstance(355569637, false, new S2.Function3() {
        @Override
        public Object invoke(Object scope, Object composer, Object changed) {
            invoke((LazyItemScope) scope, (Composer) composer, ((Number) changed).intValue());
            return Unit.INSTANCE;
        }

        public final void invoke(LazyItemScope lazyItemScope, Composer composer, int changed) {
            Intrinsics.checkNotNullParameter(lazyItemScope, "$this$item");
            if ((changed & 17) == 16 && composer.getSkipping()) {
                composer.skipToGroupEnd();
                return;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(355569637, changed, -1, "com.example.work.ui.apps.ComposableSingletons$WorkCenterPagesKt.lambda-3.<anonymous> (WorkCenterPages.kt:244)");
            }
            // Header card: rounded box with a gradient background holding a title column
            Modifier.Companion modifierCompanion = Modifier.Companion;
            // The modifier chain reads inside out. Starting from Modifier.Companion, the innermost
            // SizeKt and PaddingKt calls apply first, then clip with the shape from
            // g_2.c(Dp.f(20)), then background with a brush built from a two-color list, then an
            // outer PaddingKt call with Dp.f(18). Clip must come before background so the gradient
            // is cut to the clipped shape.
            Modifier fillMaxWidth = PaddingKt.i(BackgroundKt.background$default(ClipKt.clip(PaddingKt.i(SizeKt.h(modifierCompanion, 0.0f, 1, null), Dp.f(16)), g_2.c(Dp.f(20))), Brush.Companion.b(Brush.Companion, CollectionsKt.listOf(new androidx.compose.ui.graphics.Color[]{Color.h(ColorKt.Color(4282090230L)), Color.h(ColorKt.Color(4284704497L))}), 0.0f, 0.0f, 0, 14, null), null, 0.0f, 6, null), Dp.f(18));
            Alignment.Companion alignmentCompanion = Alignment.Companion;
            MeasurePolicy boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(alignmentCompanion.o(), false);
            // The composite key hash and the current composition locals are captured before the
            // node starts, so they can be written onto it below.
            int hash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0);
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier composedModifier = ComposedModifierKt.e(composer, fillMaxWidth);
            ComposeUiNode.Companion nodeCompanion = ComposeUiNode.Companion;
            Function0 constructor = nodeCompanion.getConstructor();
            // A node can only be emitted through an applier; when there is none,
            // ComposablesKt.invalidApplier is called before any node is started.
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            // On first insertion a new node is created from the constructor; on later compositions
            // the existing node is reused.
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            // Node properties are written in a fixed order: measure policy, resolved composition
            // locals, composite key hash, then modifier.
            Composer updater = Updater.a(composer);
            Updater.b(updater, boxPolicy, nodeCompanion.getSetMeasurePolicy());
            Updater.b(updater, localMap, nodeCompanion.getSetResolvedCompositionLocals());
            Function2 setHash = nodeCompanion.getSetCompositeKeyHash();
            // The hash is written only on insertion or when it differs from the remembered value,
            // so a recomposition with the same key skips the redundant set.
            if (updater.getInserting() || !Intrinsics.areEqual(updater.rememberedValue(), hash)) {
                updater.updateRememberedValue(hash);
                updater.apply(hash, setHash);
            }
            Updater.b(updater, composedModifier, nodeCompanion.getSetModifier());
            BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;
            // The inner column is emitted as a child of the box with the same node sequence. It
            // uses an undecorated Modifier.Companion and a column measure policy built from
            // Arrangement and alignment values.
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.f(), alignmentCompanion.k(), composer, 0);
            int hash2 = ComposablesKt.getCurrentCompositeKeyHash(composer, 0);
            CompositionLocalMap localMap2 = composer.getCurrentCompositionLocalMap();
            Modifier composedModifier2 = ComposedModifierKt.e(composer, modifierCompanion);
            Function0 constructor2 = nodeCompanion.getConstructor();
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor2);
            } else {
                composer.useNode();
            }
            Composer updater2 = Updater.a(composer);
            Updater.b(updater2, columnPolicy, nodeCompanion.getSetMeasurePolicy());
            Updater.b(updater2, localMap2, nodeCompanion.getSetResolvedCompositionLocals());
            Function2 setHash2 = nodeCompanion.getSetCompositeKeyHash();
            if (updater2.getInserting() || !Intrinsics.areEqual(updater2.rememberedValue(), hash2)) {
                updater2.updateRememberedValue(hash2);
                updater2.apply(hash2, setHash2);
            }
            Updater.b(updater2, composedModifier2, nodeCompanion.getSetModifier());
            ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
            // The first line's text comes from WorkCenterHelpers.headerTitle() at run time, unlike
            // the fixed labels elsewhere.
            String subtitle = WorkCenterHelpers.headerTitle();
            long titleSize = TextUnitKt.f(18);
            FontWeight companion = FontWeight.Companion.getBold();
            Color.Companion color2 = Color.Companion;
            // Mask 131026 is 131070 minus 44, which clears bits 2, 3 and 5. Those bits match the
            // three supplied arguments: color, size and bold weight.
            TextKt.Text(subtitle, null, color2.g(), titleSize, null, companion, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 200064, 0, 131026);
            long titleSize2 = TextUnitKt.f(12);
            // Mask 131058 is 131070 minus 12, which clears bits 2 and 3 for the supplied color and
            // size. The color is the same base color passed through Color.l with 0.85f.
            TextKt.Text("这里是你的工作台，看看今天的安排", null, Color.l(color2.g(), 0.85f, 0.0f, 0.0f, 0.0f, 14, null), titleSize2, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3462, 0, 131058);
            // The two endNode calls close the column and then the box, mirroring the two
            // startReusableNode calls; dropping one would leave the node tree unbalanced.
            composer.endNode();
            composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
    });

    /**
     * Same single-label pattern under key 2012870167.
     */
    public static Function3 applyLeaveButton = ComposableLambdaKt.composableLambdaInstance(2012870167, false, new S2.Function3() {
        @Override
        public Object invoke(Object scope, Object composer, Object changed) {
            invoke((RowScope) scope, (Composer) composer, ((Number) changed).intValue());
            return Unit.INSTANCE;
        }

        public final void invoke(RowScope rowScope, Composer composer, int changed) {
            Intrinsics.checkNotNullParameter(rowScope, "$this$TextButton");
            if ((changed & 17) == 16 && composer.getSkipping()) {
                composer.skipToGroupEnd();
                return;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2012870167, changed, -1, "com.example.work.ui.apps.ComposableSingletons$WorkCenterPagesKt.lambda-4.<anonymous> (WorkCenterPages.kt:361)");
            }
            TextKt.Text("申请请假", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
    });

    /**
     * Key 35468273; unlike the plain labels, this one supplies both color and size.
     */
    public static Function3 cancelButton = ComposableLambdaKt.composableLambdaInstance(35468273, false, new S2.Function3() {
        @Override
        public Object invoke(Object scope, Object composer, Object changed) {
            invoke((RowScope) scope, (Composer) composer, ((Number) changed).intValue());
            return Unit.INSTANCE;
        }

        public final void invoke(RowScope rowScope, Composer composer, int changed) {
            Intrinsics.checkNotNullParameter(rowScope, "$this$TextButton");
            if ((changed & 17) == 16 && composer.getSkipping()) {
                composer.skipToGroupEnd();
                return;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(35468273, changed, -1, "com.example.work.ui.apps.ComposableSingletons$WorkCenterPagesKt.lambda-5.<anonymous> (WorkCenterPages.kt:414)");
            }
            long size = TextUnitKt.f(12);
            // The color comes from the current MaterialTheme lookup, so it follows the active
            // theme. Mask 131058 marks color and size as supplied.
            TextKt.Text("撤销", null, MaterialTheme.INSTANCE.a(composer, MaterialTheme.$stable).o(), size, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3078, 0, 131058);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
    });

    /**
     * This is the only lambda here without a scope receiver, so it is a Function2 and has no
     * receiver null check.
     */
    public static Function2 startApplyButton = ComposableLambdaKt.composableLambdaInstance(-1097783519, false, new S2.Function2() {
        @Override
        public Object invoke(Object composer, Object changed) {
            invoke((Composer) composer, ((Number) changed).intValue());
            return Unit.INSTANCE;
        }

        public final void invoke(Composer composer, int changed) {
            // With no receiver, the skip test uses mask 3. changed = 2 gives 2 & 3 = 2 and allows
            // skipping, while changed = 3 or 0 makes the label compose.
            if ((changed & 3) == 2 && composer.getSkipping()) {
                composer.skipToGroupEnd();
                return;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1097783519, changed, -1, "com.example.work.ui.apps.ComposableSingletons$WorkCenterPagesKt.lambda-6.<anonymous> (WorkCenterPages.kt:498)");
            }
            TextKt.Text("发起申请", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
    });

    /**
     * Key 1005822775; same single-label pattern with a themed color.
     */
    public static Function3 cancelApplyButton = ComposableLambdaKt.composableLambdaInstance(1005822775, false, new S2.Function3() {
        @Override
        public Object invoke(Object scope, Object composer, Object changed) {
            invoke((RowScope) scope, (Composer) composer, ((Number) changed).intValue());
            return Unit.INSTANCE;
        }

        public final void invoke(RowScope rowScope, Composer composer, int changed) {
            Intrinsics.checkNotNullParameter(rowScope, "$this$TextButton");
            if ((changed & 17) == 16 && composer.getSkipping()) {
                composer.skipToGroupEnd();
                return;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1005822775, changed, -1, "com.example.work.ui.apps.ComposableSingletons$WorkCenterPagesKt.lambda-7.<anonymous> (WorkCenterPages.kt:615)");
            }
            // Mask 131066 is 131070 minus 4, so only the color (bit 2) counts as supplied and the
            // 0L size falls back to the default.
            TextKt.Text("撤销申请", null, MaterialTheme.INSTANCE.a(composer, MaterialTheme.$stable).o(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131066);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
    });

    /**
     * Plain label under key -763100066.
     */
    public static Function3 closeButton = ComposableLambdaKt.composableLambdaInstance(-763100066, false, new S2.Function3() {
        @Override
        public Object invoke(Object scope, Object composer, Object changed) {
            invoke((RowScope) scope, (Composer) composer, ((Number) changed).intValue());
            return Unit.INSTANCE;
        }

        public final void invoke(RowScope rowScope, Composer composer, int changed) {
            Intrinsics.checkNotNullParameter(rowScope, "$this$TextButton");
            if ((changed & 17) == 16 && composer.getSkipping()) {
                composer.skipToGroupEnd();
                return;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-763100066, changed, -1, "com.example.work.ui.apps.ComposableSingletons$WorkCenterPagesKt.lambda-8.<anonymous> (WorkCenterPages.kt:618)");
            }
            TextKt.Text("关闭", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
    });

    /**
     * The null check names the receiver $this$Button rather than $this$TextButton, but the body
     * follows the same single-label pattern.
     */
    public static Function3 submitButton = ComposableLambdaKt.composableLambdaInstance(-1935009925, false, new S2.Function3() {
        @Override
        public Object invoke(Object scope, Object composer, Object changed) {
            invoke((RowScope) scope, (Composer) composer, ((Number) changed).intValue());
            return Unit.INSTANCE;
        }

        public final void invoke(RowScope rowScope, Composer composer, int changed) {
            Intrinsics.checkNotNullParameter(rowScope, "$this$Button");
            if ((changed & 17) == 16 && composer.getSkipping()) {
                composer.skipToGroupEnd();
                return;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1935009925, changed, -1, "com.example.work.ui.apps.ComposableSingletons$WorkCenterPagesKt.lambda-9.<anonymous> (WorkCenterPages.kt:729)");
            }
            TextKt.Text("提交申请", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
    });

    /**
     * The getters return the static fields, which are not final, so a getter always sees whatever
     * the field currently holds.
     */
    public final Function3 getPrevMonthButton() {
        return prevMonthButton;
    }

    public final Function3 getNextMonthButton() {
        return nextMonthButton;
    }

    public final Function3 getWorkbenchIntro() {
        return workbenchIntro;
    }

    public final Function3 getApplyLeaveButton() {
        return applyLeaveButton;
    }

    public final Function3 getCancelButton() {
        return cancelButton;
    }

    public final Function2 getStartApplyButton() {
        return startApplyButton;
    }

    public final Function3 getCancelApplyButton() {
        return cancelApplyButton;
    }

    public final Function3 getCloseButton() {
        return closeButton;
    }

    public final Function3 getSubmitButton() {
        return submitButton;
    }
}
