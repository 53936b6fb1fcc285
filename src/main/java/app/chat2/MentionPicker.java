/*
 * Builds the mention picker sheet in Compose. mentionPicker keeps a remembered search query and
 * drops the viewer from members. It filters the rest by display name, splits them into an agent
 * list and a user list, and lays out a header, a search field, and either a loading text or a lazy
 * list. Member rows are drawn by memberRow, which wraps its content in pickerRow, and every pick
 * path calls its pick callback before onDismiss. getQuery and setQuery read and write the shared
 * query state, and sectionLabel draws one styled strip of text. Each of the four composables
 * registers a restart lambda that calls itself again with its captured arguments.
 */
package app.chat2;

import kotlin.Unit;

import K.DividerKt;
import K.IconButtonKt;
import K.IconKt;
import K.ModalBottomSheetKt;
import androidx.compose.material3.SheetState;
import K.SurfaceKt;
import K.TextKt;

import N.ComposablesKt;
import androidx.compose.runtime.Composer;
import N.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import N.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import N.SnapshotStateKt;
import N.Updater;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import S2.Function4;

import T0.Dp;
import T0.TextUnitKt;

import T2.Intrinsics;

import V.ComposableLambdaKt;

import androidx.compose.ui.Alignment;
import Z.ComposedModifierKt;
import androidx.compose.ui.Modifier;

import A.BasicTextFieldKt;

import androidx.compose.ui.text.TextStyle;

import androidx.compose.ui.text.font.FontWeight;

import S0.TextAlign;
import S0.TextOverflow;

import android.content.res.Configuration;

import bind.BackgroundKt;
import bind.ClickableKt;
import androidx.compose.foundation.layout.BoxScopeInstance;
import bind.PaddingKt;
import bind.SizeKt;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import c3.StringsKt;

import com.garmevex.work.core.net.MemberDto;

import d0.ClipKt;

import g0.Color;
import g0.ColorKt;
import androidx.compose.ui.graphics.SolidColor;

import androidx.compose.ui.graphics.vector.ImageVector;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import u.Arrangement;
import u.BoxKt;
import u.ColumnKt;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import u.RowKt;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.RowScopeInstance;
import u.SpacerKt;

import v.LazyDslKt;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.foundation.lazy.LazyListScope;

import androidx.compose.ui.layout.MeasurePolicy;

import androidx.compose.ui.node.ComposeUiNode;

import z.RoundedCornerShapeKt;

/**
 * 选人底部抽屉：可搜索、分 AI 员工/群成员两组、支持 @所有人、空态提示。
 */
public abstract class MentionPicker {

    /**
     * Entry composable. members is the raw list, and an empty list means still loading. myUserId
     * identifies the viewer to hide, onPick receives one chosen MemberDto, onPickAll serves the
     * 所有人 row, and onDismiss is called after every pick and by the close button. Nothing is
     * returned; all state lives in the Composer.
     */
    public static final void mentionPicker(final List<MemberDto> members, final String myUserId, final Function1<? super MemberDto, Unit> onPick, final Function0<Unit> onPickAll, final Function0<Unit> onDismiss, Composer $composer, final int $changed) {

        // $composer2 starts as the incoming composer and is reassigned to $composer3 on both
        // branches, so endRestartGroup at the bottom runs on the composer that opened the group.
        Composer $composer2 = $composer;
        // The integer key names this restart group; it must be closed by endRestartGroup on every
        // path, the skip path included.
        Composer $composer3 = $composer2.startRestartGroup(-1896004463);

        // Each parameter owns a slot in $dirty, selected by the masks 6, 48, 384, 3072 and 24576.
        // When the caller left a slot empty, the composer compares the argument with the last one.
        // The slot then gets its higher flag (4, 32, 256, 2048, 16384) when the argument differs,
        // or its lower flag (2, 16, 128, 1024, 8192) when it is the same. The string is compared
        // with changed; the list and the callbacks are compared with changedInstance.
        int $dirty = $changed;
        if (($changed & 6) == 0) $dirty = ($composer3.changedInstance(members) ? 4 : 2) | $changed;
        if (($changed & 48) == 0) $dirty |= $composer3.changed(myUserId) ? 32 : 16;
        if (($changed & 384) == 0) $dirty |= $composer3.changedInstance(onPick) ? 256 : 128;
        if (($changed & 3072) == 0) $dirty |= $composer3.changedInstance(onPickAll) ? 2048 : 1024;
        if (($changed & 24576) == 0) $dirty |= $composer3.changedInstance(onDismiss) ? 16384 : 8192;
        // Skipping needs the lower flag of every slot set and bit 0 clear. Five unchanged
        // arguments give 2 + 16 + 128 + 1024 + 8192 = 9362, and the mask 9363 adds bit 0, which
        // the restart lambda sets through $changed | 1. One changed argument, or a composer that
        // is not skipping, re-runs the whole body.
        if (($dirty & 9363) == 9362 && $composer3.getSkipping()) {
            $composer3.skipToGroupEnd();
            $composer2 = $composer3;
        } else {
            // Trace calls run only while a trace is active, and each start is paired with the
            // traceEventEnd at the end of the same branch.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1896004463, $dirty, -1, "com.garmevex.work.ui.chat.MentionPicker (MentionPicker.kt:64)");
            }
            // The sheet state comes from rememberModalBottomSheetState, so it outlives
            // recomposition; it is handed to ModalBottomSheetKt.a as its third argument.
            SheetState sheetState = ModalBottomSheetKt.rememberModalBottomSheetState(true, null, $composer3, 6, 2);
            // screenHeightDp is read from the Configuration composition local and captured by the
            // sheet content lambda, which multiplies it by 0.72; an 800 tall screen gives 576 for
            // the column height.
            final float screenHeight = Dp.f(((Configuration) $composer3.consume(AndroidCompositionLocals_androidKt.getLocalConfiguration())).screenHeightDp);
            // This replace group holds the query state. On the first composition the slot holds
            // the Empty sentinel, so a new mutable state with an empty string is created and
            // stored. Later compositions get the same object back, so typed text survives
            // recomposition.
            $composer3.startReplaceGroup(-9269904);
            Object queryState = $composer3.rememberedValue();
            if (queryState == Composer.Companion.getEmpty()) {
                queryState = SnapshotStateKt.mutableStateOf$default("", null, 2, null);
                $composer3.updateRememberedValue(queryState);
            }
            final MutableState<String> query = (MutableState<String>) queryState;
            $composer3.endReplaceGroup();
            // q is the trimmed query used by every filter below. For example, "  Li " filters as
            // "Li", and a query of only spaces counts as empty, so all members are shown.
            final String q = StringsKt.trim(getQuery(query)).toString();

            // 排除自己
            final Collection destination$iv = new ArrayList();
            // An entry is dropped only when its memberType is "user" and its userId equals
            // myUserId, so agents always pass. Both comparisons go through Intrinsics.areEqual, so
            // when myUserId is null, every user whose userId is also null is dropped.
            for (Object element$iv$iv : members) {
                MemberDto it = (MemberDto) element$iv$iv;
                if (!Intrinsics.areEqual(it.getMemberType(), "user") || !Intrinsics.areEqual(it.getUserId(), myUserId)) {
                    destination$iv.add(element$iv$iv);
                }
            }

            // With an empty q every remaining member passes. Otherwise q must occur in the display
            // name, searched with true as the flag argument; the 所有人 check further down passes
            // false instead.
            final Collection destination$iv$iv = new ArrayList();
            for (Object element$iv$iv$iv : destination$iv) {
                MemberDto it2 = (MemberDto) element$iv$iv$iv;
                if (q.length() == 0 || StringsKt.contains(it2.getDisplayName(), q, true)) {
                    destination$iv$iv.add(element$iv$iv$iv);
                }
            }
            // filtered feeds both group lists. A member whose memberType is neither "agent" nor
            // "user" passes this filter but lands in neither group, so it never gets a row.
            List filtered = (List) destination$iv$iv;

            // agents keeps the order of members and drives the AI staff section, its item keys and
            // the no-result test.
            final Collection destination$iv$iv2 = new ArrayList();
            for (Object element$iv$iv$iv2 : filtered) {
                MemberDto it3 = (MemberDto) element$iv$iv$iv2;
                if (Intrinsics.areEqual(it3.getMemberType(), "agent")) {
                    destination$iv$iv2.add(element$iv$iv$iv2);
                }
            }
            final List agents = (List) destination$iv$iv2;

            // users keeps member order as well; an empty users list together with an empty agents
            // list is one condition for the no-result item.
            final Collection destination$iv$iv3 = new ArrayList();
            for (Object element$iv$iv$iv3 : filtered) {
                MemberDto it4 = (MemberDto) element$iv$iv$iv3;
                if (Intrinsics.areEqual(it4.getMemberType(), "user")) {
                    destination$iv$iv3.add(element$iv$iv$iv3);
                }
            }
            final List users = (List) destination$iv$iv3;

            // ModalBottomSheetKt.a receives onDismiss first, sheetState third, and a content
            // lambda remembered under a fixed key. The flags argument ($dirty >> 12) & 14 shifts
            // onDismiss's slot down into slot 0, where onDismiss is passed, and then ORs fixed
            // bits for the other arguments.
            ModalBottomSheetKt.a(onDismiss, null, sheetState, 0.0f, null, Color.Companion.g(), 0L, 0.0f, 0L, null, null, null, ComposableLambdaKt.rememberComposableLambda(900598830, true, new S2.Function3<ColumnScope, Composer, Integer, Unit>() {
                @Override
                public Unit invoke(ColumnScope columnScope, Composer composer, Integer num) {
                    invoke(columnScope, composer, num.intValue());
                    return Unit.INSTANCE;
                }

                public final void invoke(ColumnScope $this$ModalBottomSheet, Composer $composer4, int $changed2) {
                    // Only bit 0 and the 16 bit of the caller's flags are tested here, and the
                    // ColumnScope receiver is never compared. The content therefore skips only
                    // when the caller marks it unchanged and the composer is skipping.
                    if (($changed2 & 17) == 16 && $composer4.getSkipping()) {
                        $composer4.skipToGroupEnd();
                        return;
                    }
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(900598830, $changed2, -1, "com.garmevex.work.ui.chat.MentionPicker.<anonymous> (MentionPicker.kt:81)");
                    }
                    // The sheet's outer column takes the full width and 0.72 of screenHeight, then
                    // passes through u.t0_2.b. Its children, in order, are the header, the search
                    // field, and then either the loading text or the list.
                    Modifier sheetModifier = u.t0_2.b(SizeKt.i(SizeKt.fillMaxWidth$default(Modifier.Companion, 0.0f, 1, null), Dp.f(screenHeight * 0.72f)));
                    MeasurePolicy columnMeasurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), $composer4, 0);
                    int $changed$iv = ComposablesKt.getCurrentCompositeKeyHash($composer4, 0);
                    CompositionLocalMap localMap$iv = $composer4.getCurrentCompositionLocalMap();
                    Modifier materializedModifier$iv = ComposedModifierKt.materializeModifier($composer4, sheetModifier);
                    ComposeUiNode.Companion companion = ComposeUiNode.Companion;
                    Function0<ComposeUiNode> constructor = companion.getConstructor();
                    if ($composer4.getApplier() == null) {
                        ComposablesKt.invalidApplier();
                    }
                    // Every layout below is opened with this same sequence. The existing node is
                    // reused when recomposing; when inserting, a new one is created from the
                    // constructor. Then the measure policy, composition locals, key hash and
                    // modifier are pushed into it. Each opening needs exactly one endNode, and the
                    // order of openings and closings defines the tree.
                    $composer4.startReusableNode();
                    if ($composer4.getInserting()) {
                        $composer4.createNode(constructor);
                    } else {
                        $composer4.useNode();
                    }
                    Composer $composer$iv = Updater.a($composer4);
                    Updater.b($composer$iv, columnMeasurePolicy, companion.getSetMeasurePolicy());
                    Updater.b($composer$iv, localMap$iv, companion.getSetResolvedCompositionLocals());
                    Function2 setCompositeKeyHash$iv = companion.getSetCompositeKeyHash();
                    // The key hash is stored and applied only on insertion or when it differs from
                    // the remembered one, so an unchanged node skips this update.
                    if ($composer$iv.getInserting() || !Intrinsics.areEqual($composer$iv.rememberedValue(), Integer.valueOf($changed$iv))) {
                        $composer$iv.updateRememberedValue(Integer.valueOf($changed$iv));
                        $composer$iv.apply(Integer.valueOf($changed$iv), setCompositeKeyHash$iv);
                    }
                    Updater.b($composer$iv, materializedModifier$iv, companion.getSetModifier());
                    ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;

                    // Header box with full width and a fixed height of 52; its children default to
                    // center alignment through the box measure policy.
                    Modifier modifierHeight = SizeKt.i(SizeKt.fillMaxWidth$default(Modifier.Companion, 0.0f, 1, null), Dp.f(52));
                    MeasurePolicy measurePolicyHeaderBox = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getCenter(), false);
                    int $changed$iv2 = ComposablesKt.getCurrentCompositeKeyHash($composer4, 0);
                    CompositionLocalMap localMap$iv2 = $composer4.getCurrentCompositionLocalMap();
                    Modifier materializedModifier$iv2 = ComposedModifierKt.materializeModifier($composer4, modifierHeight);
                    Function0<ComposeUiNode> constructor2 = companion.getConstructor();
                    if ($composer4.getApplier() == null) {
                        ComposablesKt.invalidApplier();
                    }
                    $composer4.startReusableNode();
                    if ($composer4.getInserting()) {
                        $composer4.createNode(constructor2);
                    } else {
                        $composer4.useNode();
                    }
                    Composer $composer$iv2 = Updater.a($composer4);
                    Updater.b($composer$iv2, measurePolicyHeaderBox, companion.getSetMeasurePolicy());
                    Updater.b($composer$iv2, localMap$iv2, companion.getSetResolvedCompositionLocals());
                    Function2 setCompositeKeyHash$iv2 = companion.getSetCompositeKeyHash();
                    if ($composer$iv2.getInserting() || !Intrinsics.areEqual($composer$iv2.rememberedValue(), Integer.valueOf($changed$iv2))) {
                        $composer$iv2.updateRememberedValue(Integer.valueOf($changed$iv2));
                        $composer$iv2.apply(Integer.valueOf($changed$iv2), setCompositeKeyHash$iv2);
                    }
                    Updater.b($composer$iv2, materializedModifier$iv2, companion.getSetModifier());
                    // The close button calls onDismiss directly, with no pick callback, and is
                    // aligned to the start edge; its icon content comes from
                    // MentionPickerSingletons.
                    IconButtonKt.IconButton(onDismiss, BoxScopeInstance.INSTANCE.align(Modifier.Companion, Alignment.Companion.getCenterStart()), false, null, null, MentionPickerSingletons.INSTANCE.getCollapseButtonLambda(), $composer4, 196608, 28);
                    long jSp = TextUnitKt.getSp(17);
                    FontWeight titleWeight = FontWeight.Companion.getMedium();
                    long jSuccessColor = ChatColors.INSTANCE.getSuccessColor();
                    // The 选择提醒的人 string is passed with 17 sp, medium weight, the success color and
                    // a TextAlign argument. The endNode right after it closes the header box, so
                    // the search field becomes the next child of the column.
                    TextKt.b("选择提醒的人", null, jSuccessColor, jSp, null, titleWeight, null, 0L, null, TextAlign.h(TextAlign.Companion.a()), 0L, 0, false, 0, 0, null, null, $composer4, 200070, 0, 130514);
                    $composer4.endNode();
                    // qv is the raw, untrimmed query. The field shows exactly what was typed,
                    // while filtering works on the trimmed q.
                    String qv = getQuery(query);
                    long jSp2 = TextUnitKt.getSp(15);
                    long jSuccessColor2 = ChatColors.INSTANCE.getSuccessColor();
                    // The input text style carries the success color and 15 sp; every other
                    // argument is null or zero.
                    TextStyle textStyle = bind.TextConstructors.textStyle(jSuccessColor2, jSp2, null, null, null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777212, null);
                    // The cursor brush is a solid brush in the chat background color.
                    SolidColor cursorBrush = bind.BrushConstructors.solidColor(ChatColors.INSTANCE.getBackgroundColor(), null);
                    // The field modifier chain starts at full width, then applies PaddingKt.j with
                    // 14 and 4, ClipKt.clip with a shape from RoundedCornerShapeKt.c(8), and
                    // BackgroundKt.d with a fixed color literal.
                    Modifier modifierBackground$default = BackgroundKt.d(ClipKt.clip(PaddingKt.j(SizeKt.fillMaxWidth$default(Modifier.Companion, 0.0f, 1, null), Dp.f(14), Dp.f(4)), RoundedCornerShapeKt.c(Dp.f(8))), ColorKt.Color(4294111986L), null, 2, null);
                    // The value-change callback is remembered once, with no keys. It only writes
                    // into the query state, which is itself remembered, so a stored callback can
                    // never refer to an outdated state.
                    $composer4.startReplaceGroup(1130670365);

                    Object objRememberedValue = $composer4.rememberedValue();
                    if (objRememberedValue == Composer.Companion.getEmpty()) {
                        objRememberedValue = new S2.Function1<String, Unit>() {
                            @Override
                            public Unit invoke(String it5) {
                                // Stores the untrimmed text. The next composition reads it,
                                // recomputes q, filtered, agents and users, and so invalidates the
                                // remembered list content.
                                setQuery(query, it5);
                                return Unit.INSTANCE;
                            }
                        };
                        $composer4.updateRememberedValue(objRememberedValue);
                    }
                    $composer4.endReplaceGroup();
                    // The field gets qv as its text and the remembered callback for edits. Its
                    // decoration lambda wraps the inner field in a padded row with a search icon
                    // and a placeholder.
                    BasicTextFieldKt.BasicTextField(qv, (Function1<String, Unit>) objRememberedValue, modifierBackground$default, false, false, textStyle, null, null, true, 0, 0, null, null, null, cursorBrush, ComposableLambdaKt.rememberComposableLambda(-673458533, true, new S2.Function3<Function2<Composer, Integer, Unit>, Composer, Integer, Unit>() {
                        @Override
                        public Unit invoke(Function2<Composer, Integer, Unit> innerTextField, Composer composer, Integer num) {
                            invoke(innerTextField, composer, num.intValue());
                            return Unit.INSTANCE;
                        }

                        public final void invoke(Function2<Composer, Integer, Unit> innerTextField, Composer $composer5, int $changed3) {
                            // The innerTextField slot is filled the same way as the outer $dirty:
                            // 4 when the instance differs, 2 when it is the same. The decoration
                            // skips only when that gives 18 under mask 19, meaning the lower flag
                            // is set and bit 0 is clear.
                            if (($changed3 & 6) == 0) {
                                $changed3 |= $composer5.changedInstance(innerTextField) ? 4 : 2;
                            }
                            if (($changed3 & 19) == 18 && $composer5.getSkipping()) {
                                $composer5.skipToGroupEnd();
                                return;
                            }
                            if (ComposerKt.isTraceInProgress()) {
                                ComposerKt.traceEventStart(-673458533, $changed3, -1, "com.garmevex.work.ui.chat.MentionPicker.<anonymous>.<anonymous>.<anonymous> (MentionPicker.kt:102)");
                            }
                            // The decoration row uses PaddingKt.j with 12 and 10 and centers its
                            // children vertically.
                            Modifier modifierPadding = PaddingKt.j(Modifier.Companion, Dp.f(12), Dp.f(10));
                            Alignment.Vertical alignmentCenterVertically = Alignment.Companion.getCenterVertically();
                            MeasurePolicy measurePolicyRowMeasurePolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), alignmentCenterVertically, $composer5, 48);
                            int $changed$iv3 = ComposablesKt.getCurrentCompositeKeyHash($composer5, 0);
                            CompositionLocalMap localMap$iv3 = $composer5.getCurrentCompositionLocalMap();
                            Modifier materializedModifier$iv3 = ComposedModifierKt.materializeModifier($composer5, modifierPadding);
                            ComposeUiNode.Companion companion3 = ComposeUiNode.Companion;
                            Function0<ComposeUiNode> constructor3 = companion3.getConstructor();
                            if ($composer5.getApplier() == null) {
                                ComposablesKt.invalidApplier();
                            }
                            $composer5.startReusableNode();
                            if ($composer5.getInserting()) {
                                $composer5.createNode(constructor3);
                            } else {
                                $composer5.useNode();
                            }
                            Composer $composer$iv3 = Updater.a($composer5);
                            Updater.b($composer$iv3, measurePolicyRowMeasurePolicy, companion3.getSetMeasurePolicy());
                            Updater.b($composer$iv3, localMap$iv3, companion3.getSetResolvedCompositionLocals());
                            Function2 setCompositeKeyHash$iv3 = companion3.getSetCompositeKeyHash();
                            if ($composer$iv3.getInserting() || !Intrinsics.areEqual($composer$iv3.rememberedValue(), Integer.valueOf($changed$iv3))) {
                                $composer$iv3.updateRememberedValue(Integer.valueOf($changed$iv3));
                                $composer$iv3.apply(Integer.valueOf($changed$iv3), setCompositeKeyHash$iv3);
                            }
                            Updater.b($composer$iv3, materializedModifier$iv3, companion3.getSetModifier());
                            RowScopeInstance rowScope = RowScopeInstance.INSTANCE;

                            // Search icon in the primary text color with a size argument of 20,
                            // followed by a spacer of 8.
                            ImageVector searchIcon = I.i0_2.a(H.a_2.a);
                            long iconTint = ChatColors.INSTANCE.getTextPrimaryColor();
                            IconKt.b(searchIcon, null, SizeKt.p(Modifier.Companion, Dp.f(20)), iconTint, $composer5, 3504, 0);
                            SpacerKt.Spacer(SizeKt.t(Modifier.Companion, Dp.f(8)), $composer5, 6);

                            // The weighted box takes the row width left after the icon and spacer,
                            // and stacks the placeholder and the inner field from the top-start
                            // corner.
                            Modifier modifierWeight$default = u.RowScope.weight$default(rowScope, Modifier.Companion, 1.0f, false, 2, null);
                            MeasurePolicy placeholderBoxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getTopStart(), false);
                            int $changed$iv4 = ComposablesKt.getCurrentCompositeKeyHash($composer5, 0);
                            CompositionLocalMap localMap$iv4 = $composer5.getCurrentCompositionLocalMap();
                            Modifier materializedModifier$iv4 = ComposedModifierKt.materializeModifier($composer5, modifierWeight$default);
                            Function0<ComposeUiNode> constructor4 = companion3.getConstructor();
                            if ($composer5.getApplier() == null) {
                                ComposablesKt.invalidApplier();
                            }
                            $composer5.startReusableNode();
                            if ($composer5.getInserting()) {
                                $composer5.createNode(constructor4);
                            } else {
                                $composer5.useNode();
                            }
                            Composer $composer$iv4 = Updater.a($composer5);
                            Updater.b($composer$iv4, placeholderBoxPolicy, companion3.getSetMeasurePolicy());
                            Updater.b($composer$iv4, localMap$iv4, companion3.getSetResolvedCompositionLocals());
                            Function2 setCompositeKeyHash$iv4 = companion3.getSetCompositeKeyHash();
                            if ($composer$iv4.getInserting() || !Intrinsics.areEqual($composer$iv4.rememberedValue(), Integer.valueOf($changed$iv4))) {
                                $composer$iv4.updateRememberedValue(Integer.valueOf($changed$iv4));
                                $composer$iv4.apply(Integer.valueOf($changed$iv4), setCompositeKeyHash$iv4);
                            }
                            Updater.b($composer$iv4, materializedModifier$iv4, companion3.getSetModifier());
                            BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;
                            // The placeholder test reads the raw query, not q. Typing only spaces
                            // therefore hides the 搜索 hint, even though filtering still treats the
                            // query as empty.
                            $composer5.startReplaceGroup(1489139804);
                            // 输入为空时显示占位提示
                            if (getQuery(query).length() == 0) {
                                long jSp3 = TextUnitKt.getSp(15);
                                TextKt.b("搜索", null, ChatColors.INSTANCE.getTextPrimaryColor(), jSp3, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer5, 3462, 0, 131058);
                            }
                            $composer5.endReplaceGroup();
                            // The inner field is invoked exactly once, after the placeholder, so
                            // within the box it is composed above the hint. Its own slot bits,
                            // $changed3 & 14, are forwarded to it.
                            innerTextField.invoke($composer5, Integer.valueOf($changed3 & 14));
                            // These two endNode calls close, in this order, the weighted box and
                            // then the decoration row.
                            $composer5.endNode();
                            $composer5.endNode();
                            if (ComposerKt.isTraceInProgress()) {
                                ComposerKt.traceEventEnd();
                            }
                        }
                    }, $composer4, 54), $composer4, 100663344, 221184, 16088);
                    // The loading branch is chosen on the raw members list, before self removal
                    // and search. A list holding only the viewer takes the list branch and shows
                    // just the 所有人 row.
                    if (members.isEmpty()) {
                        // Each branch has its own replace-group key. Switching between loading and
                        // list therefore replaces the subtree instead of reusing the other
                        // branch's slots.
                        $composer4.startReplaceGroup(692106683);
                        // A centered box with PaddingKt.i(32) around the 加载成员中… text at 13 sp; the
                        // endNode after the text closes this box.
                        Modifier modifierPadding2 = PaddingKt.i(SizeKt.fillMaxWidth$default(Modifier.Companion, 0.0f, 1, null), Dp.f(32));
                        MeasurePolicy measurePolicyCenterBox2 = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getCenter(), false);
                        int $changed$iv5 = ComposablesKt.getCurrentCompositeKeyHash($composer4, 0);
                        CompositionLocalMap localMap$iv5 = $composer4.getCurrentCompositionLocalMap();
                        Modifier materializedModifier$iv5 = ComposedModifierKt.materializeModifier($composer4, modifierPadding2);
                        Function0<ComposeUiNode> constructor5 = companion.getConstructor();
                        if ($composer4.getApplier() == null) {
                            ComposablesKt.invalidApplier();
                        }
                        $composer4.startReusableNode();
                        if ($composer4.getInserting()) {
                            $composer4.createNode(constructor5);
                        } else {
                            $composer4.useNode();
                        }
                        Composer $composer$iv5 = Updater.a($composer4);
                        Updater.b($composer$iv5, measurePolicyCenterBox2, companion.getSetMeasurePolicy());
                        Updater.b($composer$iv5, localMap$iv5, companion.getSetResolvedCompositionLocals());
                        Function2 setCompositeKeyHash$iv5 = companion.getSetCompositeKeyHash();
                        if ($composer$iv5.getInserting() || !Intrinsics.areEqual($composer$iv5.rememberedValue(), Integer.valueOf($changed$iv5))) {
                            $composer$iv5.updateRememberedValue(Integer.valueOf($changed$iv5));
                            $composer$iv5.apply(Integer.valueOf($changed$iv5), setCompositeKeyHash$iv5);
                        }
                        Updater.b($composer$iv5, materializedModifier$iv5, companion.getSetModifier());
                        long jSp3 = TextUnitKt.getSp(13);
                        long jG2 = ChatColors.INSTANCE.getTextPrimaryColor();
                        TextKt.b("加载成员中…", null, jG2, jSp3, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer4, 3462, 0, 131058);
                        $composer4.endNode();
                        $composer4.endReplaceGroup();
                    } else {
                        $composer4.startReplaceGroup(692383699);
                        Modifier modifierFillMaxWidth$default2 = SizeKt.fillMaxWidth$default(Modifier.Companion, 0.0f, 1, null);
                        $composer4.startReplaceGroup(1130715275);

                        // The list-building lambda captures q, onPickAll, onDismiss, agents,
                        // onPick and users, and all six are in this check. The lambda is rebuilt
                        // when any of them differs or nothing is stored yet; otherwise the stored
                        // lambda is reused.
                        boolean invalid$iv = $composer4.changed(q) | $composer4.changed(onPickAll) | $composer4.changed(onDismiss) | $composer4.changedInstance(agents) | $composer4.changed(onPick) | $composer4.changedInstance(users);
                        Object listContent = $composer4.rememberedValue();
                        if (invalid$iv || listContent == Composer.Companion.getEmpty()) {
                            listContent = new S2.Function1<LazyListScope, Unit>() {
                                @Override
                                public Unit invoke(LazyListScope lazyColumn) {
                                    // The 所有人 row appears when the query is empty or is a
                                    // substring of 所有人. For example, q = "所" or "有人" keeps the
                                    // row, and q = "a" removes it. Its item key is always "all".
                                    if (q.length() == 0 || StringsKt.contains$default("所有人", q, false, 2, null)) {
                                        v.LazyListScope.item$default(lazyColumn, "all", null, ComposableLambdaKt.composableLambdaInstance(-774532923, true, new S2.Function3<LazyItemScope, Composer, Integer, Unit>() {
                                            @Override
                                            public Unit invoke(LazyItemScope item, Composer composer, Integer num) {
                                                invoke(item, composer, num.intValue());
                                                return Unit.INSTANCE;
                                            }

                                            public final void invoke(LazyItemScope item, Composer $composer5, int $changed3) {
                                                // Only bit 0 and the 16 bit of the caller's flags
                                                // decide skipping here; the item scope itself is not
                                                // compared.
                                                if (($changed3 & 17) == 16 && $composer5.getSkipping()) {
                                                    $composer5.skipToGroupEnd();
                                                    return;
                                                }
                                                if (ComposerKt.isTraceInProgress()) {
                                                    ComposerKt.traceEventStart(-774532923, $changed3, -1, "com.garmevex.work.ui.chat.MentionPicker.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (MentionPicker.kt:122)");
                                                }
                                                $composer5.startReplaceGroup(1489162472);
                                                // The 所有人 click handler is remembered and rebuilt
                                                // when onPickAll or onDismiss differs.
                                                boolean invalid = $composer5.changed(onPickAll) | $composer5.changed(onDismiss);
                                                Object objRememberedValue2 = $composer5.rememberedValue();
                                                if (invalid || objRememberedValue2 == Composer.Companion.getEmpty()) {
                                                    objRememberedValue2 = new S2.Function0<Unit>() {
                                                        @Override
                                                        public Unit invoke() {
                                                            // The order is fixed: onPickAll runs first, then
                                                            // onDismiss, so the selection callback has run
                                                            // before the close request.
                                                            onPickAll.invoke();
                                                            onDismiss.invoke();
                                                            return Unit.INSTANCE;
                                                        }
                                                    };
                                                    $composer5.updateRememberedValue(objRememberedValue2);
                                                }
                                                $composer5.endReplaceGroup();
                                                // The row content is a shared lambda from
                                                // MentionPickerSingletons. Flags 48 mark the content
                                                // slot and leave the click slot empty, so pickerRow
                                                // compares the handler itself.
                                                MentionPicker.pickerRow((Function0<Unit>) objRememberedValue2, MentionPickerSingletons.INSTANCE.getAllMembersItemLambda(), $composer5, 48);
                                                if (ComposerKt.isTraceInProgress()) {
                                                    ComposerKt.traceEventEnd();
                                                }
                                            }
                                        }), 2, null);
                                    }
                                    // The agent section appears only when at least one agent
                                    // matches: a header item keyed "h-agent", then one item per
                                    // agent.
                                    if (!agents.isEmpty()) {
                                        v.LazyListScope.item$default(lazyColumn, "h-agent", null, MentionPickerSingletons.INSTANCE.getAiStaffItemLambda(), 2, null);
                                        // Item keys are "agent:" plus agentId, or "agent:" alone
                                        // when agentId is null. Header keys contain no colon, so
                                        // they can never equal a member key.
                                        Function1<Integer, Object> key = new S2.Function1<Integer, Object>() {
                                            public final Object invoke(int index) {
                                                MemberDto it5 = (MemberDto) agents.get(index);
                                                String agentId = it5.getAgentId();
                                                if (agentId == null) {
                                                    agentId = "";
                                                }
                                                return "agent:" + agentId;
                                            }

                                            @Override
                                            public Object invoke(Integer num) {
                                                return invoke(num.intValue());
                                            }
                                        };
                                        // contentType returns null for every index, so all agent
                                        // rows share one content type.
                                        Function1<Integer, Object> contentType = new S2.Function1<Integer, Object>() {
                                            public final Object invoke(int index) {
                                                return null;
                                            }

                                            @Override
                                            public Object invoke(Integer num) {
                                                return invoke(num.intValue());
                                            }
                                        };
                                        // items receives the agent count, the key and type
                                        // lambdas, and a shared item lambda that looks up agents
                                        // by index; index runs from 0 to agents.size() - 1.
                                        lazyColumn.items(agents.size(), key, contentType, (kotlin.jvm.functions.Function4) ComposableLambdaKt.composableLambdaInstance(-632812321, true, new Function4<LazyItemScope, Integer, Composer, Integer, Unit>() {
                                            @Override
                                            public Unit invoke(LazyItemScope lazyItemScope, Integer num, Composer composer, Integer num2) {
                                                invoke(lazyItemScope, num.intValue(), composer, num2.intValue());
                                                return Unit.INSTANCE;
                                            }

                                            public final void invoke(LazyItemScope $this$items, int index, Composer $composer5, int $changed3) {
                                                int i;
                                                // The item scope and the index are compared only
                                                // when the caller left their slots empty. Skipping
                                                // needs 146 under mask 147, meaning the lower flags
                                                // of the first three slots are set and bit 0 is
                                                // clear; the 128 bit can only come from the caller.
                                                if (($changed3 & 6) == 0) {
                                                    i = $changed3 | ($composer5.changed($this$items) ? 4 : 2);
                                                } else {
                                                    i = $changed3;
                                                }
                                                if (($changed3 & 48) == 0) {
                                                    i |= $composer5.changed(index) ? 32 : 16;
                                                }
                                                if ((i & 147) == 146 && $composer5.getSkipping()) {
                                                    $composer5.skipToGroupEnd();
                                                    return;
                                                }
                                                if (ComposerKt.isTraceInProgress()) {
                                                    ComposerKt.traceEventStart(-632812321, i, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:152)");
                                                }
                                                // The agent is read from the list this lambda
                                                // captured. That list matches the current one,
                                                // because the enclosing content lambda is rebuilt
                                                // whenever agents differs.
                                                final MemberDto it5 = (MemberDto) agents.get(index);
                                                $composer5.startReplaceGroup(-1079708155);
                                                $composer5.startReplaceGroup(1489192070);

                                                Object objRememberedValue2 = $composer5.rememberedValue();
                                                // The row click handler is rebuilt when onPick, this
                                                // member or onDismiss differs; otherwise the stored
                                                // handler is reused.
                                                if (($composer5.changed(onPick) | $composer5.changed(it5) | $composer5.changed(onDismiss)) || objRememberedValue2 == Composer.Companion.getEmpty()) {
                                                    objRememberedValue2 = new S2.Function0<Unit>() {
                                                        @Override
                                                        public Unit invoke() {
                                                            // onPick receives this agent, and only after it
                                                            // returns does onDismiss run.
                                                            onPick.invoke(it5);
                                                            onDismiss.invoke();
                                                            return Unit.INSTANCE;
                                                        }
                                                    };
                                                    $composer5.updateRememberedValue(objRememberedValue2);
                                                }
                                                $composer5.endReplaceGroup();
                                                // memberRow gets flags 0, so it compares both the
                                                // member and the handler itself.
                                                MentionPicker.memberRow(it5, (Function0<Unit>) objRememberedValue2, $composer5, 0);
                                                $composer5.endReplaceGroup();
                                                if (ComposerKt.isTraceInProgress()) {
                                                    ComposerKt.traceEventEnd();
                                                }
                                            }
                                        }));
                                    }
                                    // The user section mirrors the agent section: a header keyed
                                    // "h-user", then items keyed "user:" plus userId, or "user:"
                                    // alone when userId is null.
                                    if (!users.isEmpty()) {
                                        v.LazyListScope.item$default(lazyColumn, "h-user", null, MentionPickerSingletons.INSTANCE.getGroupMemberItemLambda(), 2, null);
                                        Function1<Integer, Object> key2 = new S2.Function1<Integer, Object>() {
                                            public final Object invoke(int index) {
                                                MemberDto it5 = (MemberDto) users.get(index);
                                                String userId = it5.getUserId();
                                                if (userId == null) {
                                                    userId = "";
                                                }
                                                return "user:" + userId;
                                            }

                                            @Override
                                            public Object invoke(Integer num) {
                                                return invoke(num.intValue());
                                            }
                                        };
                                        Function1<Integer, Object> contentType2 = new S2.Function1<Integer, Object>() {
                                            public final Object invoke(int index) {
                                                return null;
                                            }

                                            @Override
                                            public Object invoke(Integer num) {
                                                return invoke(num.intValue());
                                            }
                                        };
                                        lazyColumn.items(users.size(), key2, contentType2, (kotlin.jvm.functions.Function4) ComposableLambdaKt.composableLambdaInstance(-632812321, true, new Function4<LazyItemScope, Integer, Composer, Integer, Unit>() {
                                            @Override
                                            public Unit invoke(LazyItemScope lazyItemScope, Integer num, Composer composer, Integer num2) {
                                                invoke(lazyItemScope, num.intValue(), composer, num2.intValue());
                                                return Unit.INSTANCE;
                                            }

                                            public final void invoke(LazyItemScope $this$items, int index, Composer $composer5, int $changed3) {
                                                int i;
                                                if (($changed3 & 6) == 0) {
                                                    i = $changed3 | ($composer5.changed($this$items) ? 4 : 2);
                                                } else {
                                                    i = $changed3;
                                                }
                                                if (($changed3 & 48) == 0) {
                                                    i |= $composer5.changed(index) ? 32 : 16;
                                                }
                                                if ((i & 147) == 146 && $composer5.getSkipping()) {
                                                    $composer5.skipToGroupEnd();
                                                    return;
                                                }
                                                if (ComposerKt.isTraceInProgress()) {
                                                    ComposerKt.traceEventStart(-632812321, i, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:152)");
                                                }
                                                // As with agents, the captured users list stays in
                                                // step because the content lambda is rebuilt
                                                // whenever users differs.
                                                final MemberDto it5 = (MemberDto) users.get(index);
                                                $composer5.startReplaceGroup(-1079383771);
                                                $composer5.startReplaceGroup(1489202534);
                                                Object objRememberedValue2 = $composer5.rememberedValue();
                                                if (($composer5.changed(onPick) | $composer5.changed(it5) | $composer5.changed(onDismiss)) || objRememberedValue2 == Composer.Companion.getEmpty()) {
                                                    objRememberedValue2 = new S2.Function0<Unit>() {
                                                        @Override
                                                        public Unit invoke() {
                                                            // Same order as for agents: the pick runs first,
                                                            // then dismissal.
                                                            onPick.invoke(it5);
                                                            onDismiss.invoke();
                                                            return Unit.INSTANCE;
                                                        }
                                                    };
                                                    $composer5.updateRememberedValue(objRememberedValue2);
                                                }
                                                $composer5.endReplaceGroup();
                                                MentionPicker.memberRow(it5, (Function0<Unit>) objRememberedValue2, $composer5, 0);
                                                $composer5.endReplaceGroup();
                                                if (ComposerKt.isTraceInProgress()) {
                                                    ComposerKt.traceEventEnd();
                                                }
                                            }
                                        }));
                                    }
                                    // The no-result item needs four things: both groups empty, a
                                    // non-empty q, and q not found in 所有人. Without the last
                                    // condition, the message would show under a visible 所有人 row.
                                    // For example, q = "zz" with no match shows it, while q = "所"
                                    // does not.
                                    if (agents.isEmpty() && users.isEmpty() && q.length() > 0 && !StringsKt.contains$default("所有人", q, false, 2, null)) {
                                        v.LazyListScope.item$default(lazyColumn, "empty", null, MentionPickerSingletons.INSTANCE.getEmptyResultLambda(), 2, null);
                                    }
                                    return Unit.INSTANCE;
                                }
                            };
                            $composer4.updateRememberedValue(listContent);
                        }
                        $composer4.endReplaceGroup();
                        // LazyColumn gets a full-width modifier and the remembered content lambda,
                        // so rebuilding the item list depends on the invalidation check above.
                        LazyDslKt.LazyColumn(modifierFillMaxWidth$default2, null, null, false, null, null, null, false, (Function1<LazyListScope, Unit>) listContent, $composer4, 6, 254);
                        $composer4.endReplaceGroup();
                    }
                    // Closes the sheet's outer column opened at the start of this content lambda;
                    // everything between belongs to it.
                    $composer4.endNode();
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
            }, $composer3, 54), $composer3, (($dirty >> 12) & 14) | 0x30030000, 384, 3546);
            $composer2 = $composer3;
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        // When endRestartGroup returns a scope, the scope receives a lambda that calls
        // mentionPicker again with the same five captured arguments.
        ScopeUpdateScope endRestartGroup = $composer2.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new S2.Function2<Composer, Integer, Unit>() {
                @Override
                public Unit invoke(Composer composer, Integer num) {
                    invoke(composer, num.intValue());
                    return Unit.INSTANCE;
                }

                public final void invoke(Composer composer, int i2) {
                    // $changed | 1 sets bit 0, which makes the skip test fail, so a restart always
                    // re-runs the body; the flags go through updateChangedFlags first.
                    MentionPicker.mentionPicker(members, myUserId, onPick, onPickAll, onDismiss, composer, RecomposeScopeImplKt.updateChangedFlags($changed | 1));
                }
            });
        }
    }

    /**
     * Reading the value during composition ties the reader to the state, so a later setQuery
     * recomposes both the filtering code and the placeholder check.
     */
    public static final String getQuery(MutableState<String> mutableState) {
        return mutableState.getValue();
    }

    /**
     * Writes new text into the shared state; its only caller is the search field's remembered
     * callback.
     */
    public static final void setQuery(MutableState<String> mutableState, String str) {
        mutableState.setValue(str);
    }

    /**
     * A clickable row shared by the 所有人 entry and by memberRow: a column holding a full-width row
     * and, below it, a divider. onClick is the row's only tap handler, and content is invoked once
     * inside the row with a RowScope.
     */
    public static final void pickerRow(final Function0<Unit> onClick, final Function3<? super RowScope, ? super Composer, ? super Integer, Unit> content, Composer $composer, final int $changed) {

        Composer $composer2 = $composer;
        Composer $composer3 = $composer2.startRestartGroup(-105879975);

        int $dirty = $changed;
        // Two slots, onClick under mask 6 and content under mask 48. The body is skipped when both
        // lower flags are set and bit 0 is clear, which gives 2 + 16 = 18 under mask 19.
        if (($changed & 6) == 0) $dirty |= $composer3.changedInstance(onClick) ? 4 : 2;
        if (($changed & 48) == 0) $dirty |= $composer3.changedInstance(content) ? 32 : 16;
        if (($dirty & 19) == 18 && $composer3.getSkipping()) {
            $composer3.skipToGroupEnd();
            $composer2 = $composer3;
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-105879975, $dirty, -1, "com.garmevex.work.ui.chat.PickerRow (MentionPicker.kt:159)");
            }
            // The outer column holds the clickable row and the divider as separate children, so
            // the divider lies outside the row's modifier chain.
            Modifier modifier = Modifier.Companion;
            androidx.compose.foundation.layout.Arrangement.Vertical verticalTop = Arrangement.INSTANCE.getTop();
            MeasurePolicy measurePolicyColumnMeasurePolicy = ColumnKt.columnMeasurePolicy(verticalTop, Alignment.Companion.getStart(), $composer3, 0);
            int $changed$iv = ComposablesKt.getCurrentCompositeKeyHash($composer3, 0);
            CompositionLocalMap localMap$iv = $composer3.getCurrentCompositionLocalMap();
            Modifier materializedModifier$iv = ComposedModifierKt.materializeModifier($composer3, modifier);
            ComposeUiNode.Companion companion = ComposeUiNode.Companion;
            Function0<ComposeUiNode> constructor = companion.getConstructor();
            if ($composer3.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            $composer3.startReusableNode();
            if ($composer3.getInserting()) {
                $composer3.createNode(constructor);
            } else {
                $composer3.useNode();
            }
            Composer $composer$iv = Updater.a($composer3);
            Updater.b($composer$iv, measurePolicyColumnMeasurePolicy, companion.getSetMeasurePolicy());
            Updater.b($composer$iv, localMap$iv, companion.getSetResolvedCompositionLocals());
            Function2 setCompositeKeyHash$iv = companion.getSetCompositeKeyHash();
            if ($composer$iv.getInserting() || !Intrinsics.areEqual($composer$iv.rememberedValue(), Integer.valueOf($changed$iv))) {
                $composer$iv.updateRememberedValue(Integer.valueOf($changed$iv));
                $composer$iv.apply(Integer.valueOf($changed$iv), setCompositeKeyHash$iv);
            }
            Updater.b($composer$iv, materializedModifier$iv, companion.getSetModifier());
            ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;

            // onClick goes into ClickableKt.d on the full-width modifier, and PaddingKt.j with 14
            // and 10 is chained after it.
            Modifier modifierClickable$default = ClickableKt.d(SizeKt.fillMaxWidth$default(modifier, 0.0f, 1, null), false, null, null, onClick, 7, null);
            Modifier modifierPadding = PaddingKt.j(modifierClickable$default, Dp.f(14), Dp.f(10));
            Alignment.Vertical verticalCenterVertically = Alignment.Companion.getCenterVertically();
            MeasurePolicy measurePolicyRowMeasurePolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), verticalCenterVertically, $composer3, 48);
            int $changed$iv2 = ComposablesKt.getCurrentCompositeKeyHash($composer3, 0);
            CompositionLocalMap localMap$iv2 = $composer3.getCurrentCompositionLocalMap();
            Modifier materializedModifier$iv2 = ComposedModifierKt.materializeModifier($composer3, modifierPadding);
            Function0<ComposeUiNode> constructor2 = companion.getConstructor();
            if ($composer3.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            $composer3.startReusableNode();
            if ($composer3.getInserting()) {
                $composer3.createNode(constructor2);
            } else {
                $composer3.useNode();
            }
            Composer $composer$iv2 = Updater.a($composer3);
            Updater.b($composer$iv2, measurePolicyRowMeasurePolicy, companion.getSetMeasurePolicy());
            Updater.b($composer$iv2, localMap$iv2, companion.getSetResolvedCompositionLocals());
            Function2 setCompositeKeyHash$iv2 = companion.getSetCompositeKeyHash();
            if ($composer$iv2.getInserting() || !Intrinsics.areEqual($composer$iv2.rememberedValue(), Integer.valueOf($changed$iv2))) {
                $composer$iv2.updateRememberedValue(Integer.valueOf($changed$iv2));
                $composer$iv2.apply(Integer.valueOf($changed$iv2), setCompositeKeyHash$iv2);
            }
            Updater.b($composer$iv2, materializedModifier$iv2, companion.getSetModifier());
            // content receives the RowScope instance with its own slot bits ($dirty & 112) plus 6
            // for the scope argument; the endNode after it closes the row.
            content.invoke(RowScopeInstance.INSTANCE, $composer3, Integer.valueOf(($dirty & 112) | 6));
            $composer3.endNode();
            // The divider modifier begins with 68, which equals the 14 passed to PaddingKt.j plus
            // memberRow's avatar size of 42 and its spacer of 12. DividerKt.a also gets a
            // thickness of 0.5 and the outline color.
            Modifier modifierPadding2 = PaddingKt.m(modifier, Dp.f(68), 0.0f, 0.0f, 0.0f, 14, null);
            float dividerThickness = Dp.f(0.5f);
            DividerKt.a(modifierPadding2, dividerThickness, ChatColors.INSTANCE.getOutlineColor(), $composer3, 438, 0);
            // Closes the outer column, so the next pickerRow in the list starts a new column.
            $composer3.endNode();
            $composer2 = $composer3;
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope endRestartGroup = $composer2.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new S2.Function2<Composer, Integer, Unit>() {
                @Override
                public Unit invoke(Composer composer, Integer num) {
                    invoke(composer, num.intValue());
                    return Unit.INSTANCE;
                }

                public final void invoke(Composer composer, int i2) {
                    // The restart lambda calls pickerRow again with the captured onClick and
                    // content, with bit 0 set so the body runs.
                    MentionPicker.pickerRow(onClick, content, composer, RecomposeScopeImplKt.updateChangedFlags($changed | 1));
                }
            });
        }
    }

    /**
     * One member row: an avatar, then a weighted column with the name (plus a badge for agents)
     * and, for agents only, a status line. Clicking and the divider are left to pickerRow, and
     * onPick is passed through unchanged as its onClick.
     */
    public static final void memberRow(final MemberDto member, final Function0<Unit> onPick, Composer $composer, final int $changed) {

        Composer $composer2 = $composer;
        Composer $composer3 = $composer2.startRestartGroup(-1614081114);

        int $dirty = $changed;
        // member is compared with changed and onPick with changedInstance; the skip rule is 18
        // under mask 19, as in pickerRow.
        if (($changed & 6) == 0) $dirty |= $composer3.changed(member) ? 4 : 2;
        if (($changed & 48) == 0) $dirty |= $composer3.changedInstance(onPick) ? 32 : 16;
        if (($dirty & 19) == 18 && $composer3.getSkipping()) {
            $composer3.skipToGroupEnd();
            $composer2 = $composer3;
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1614081114, $dirty, -1, "com.garmevex.work.ui.chat.MemberRow (MentionPicker.kt:180)");
            }
            // isAgent is true only when memberType is "agent". Any other type gets the plain name,
            // without the badge or status line.
            final boolean isAgent = Intrinsics.areEqual(member.getMemberType(), "agent");
            // The content lambda is remembered under a fixed key. The flags ($dirty >> 3) & 14
            // shift onPick's slot down to slot 0, where it becomes onClick, and 48 fills the
            // content slot.
            pickerRow(onPick, (Function3) ComposableLambdaKt.rememberComposableLambda(1747044638, true, new S2.Function3<RowScope, Composer, Integer, Unit>() {
                @Override
                public Unit invoke(RowScope rowScope, Composer composer, Integer num) {
                    invoke(rowScope, composer, num.intValue());
                    return Unit.INSTANCE;
                }

                public final void invoke(RowScope $this$PickerRow, Composer $composer4, int $changed2) {
                    if (($changed2 & 6) == 0) {
                        $changed2 |= $composer4.changed($this$PickerRow) ? 4 : 2;
                    }
                    if (($changed2 & 19) == 18 && $composer4.getSkipping()) {
                        $composer4.skipToGroupEnd();
                        return;
                    }
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1747044638, $changed2, -1, "com.garmevex.work.ui.chat.MemberRow.<anonymous> (MentionPicker.kt:183)");
                    }
                    // The avatar is built from the display name and avatar value with a size
                    // argument of 42, then a spacer of 12. The column after it takes the remaining
                    // width through weight 1.
                    ChatUiKt.NameAvatar(member.getDisplayName(), member.getAvatar(), Dp.f(42), $composer4, 384, 0);
                    Modifier modifier = Modifier.Companion;
                    SpacerKt.Spacer(SizeKt.t(modifier, Dp.f(12)), $composer4, 6);
                    Modifier modifierWeight$default = u.RowScope.weight$default($this$PickerRow, modifier, 1.0f, false, 2, null);
                    final boolean z = isAgent;
                    MeasurePolicy measurePolicyColumnMeasurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), $composer4, 0);
                    int $changed$iv = ComposablesKt.getCurrentCompositeKeyHash($composer4, 0);
                    CompositionLocalMap localMap$iv = $composer4.getCurrentCompositionLocalMap();
                    Modifier materializedModifier$iv = ComposedModifierKt.materializeModifier($composer4, modifierWeight$default);
                    ComposeUiNode.Companion companion = ComposeUiNode.Companion;
                    Function0<ComposeUiNode> constructor = companion.getConstructor();
                    if ($composer4.getApplier() == null) {
                        ComposablesKt.invalidApplier();
                    }
                    $composer4.startReusableNode();
                    if ($composer4.getInserting()) {
                        $composer4.createNode(constructor);
                    } else {
                        $composer4.useNode();
                    }
                    Composer $composer$iv = Updater.a($composer4);
                    Updater.b($composer$iv, measurePolicyColumnMeasurePolicy, companion.getSetMeasurePolicy());
                    Updater.b($composer$iv, localMap$iv, companion.getSetResolvedCompositionLocals());
                    Function2 setCompositeKeyHash$iv = companion.getSetCompositeKeyHash();
                    if ($composer$iv.getInserting() || !Intrinsics.areEqual($composer$iv.rememberedValue(), Integer.valueOf($changed$iv))) {
                        $composer$iv.updateRememberedValue(Integer.valueOf($changed$iv));
                        $composer$iv.apply(Integer.valueOf($changed$iv), setCompositeKeyHash$iv);
                    }
                    Updater.b($composer$iv, materializedModifier$iv, companion.getSetModifier());
                    ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;

                    Alignment.Vertical verticalCenterVertically = Alignment.Companion.getCenterVertically();
                    MeasurePolicy measurePolicyRowMeasurePolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), verticalCenterVertically, $composer4, 48);
                    int $changed$iv2 = ComposablesKt.getCurrentCompositeKeyHash($composer4, 0);
                    CompositionLocalMap localMap$iv2 = $composer4.getCurrentCompositionLocalMap();
                    Modifier materializedModifier$iv2 = ComposedModifierKt.materializeModifier($composer4, modifier);
                    Function0<ComposeUiNode> constructor2 = companion.getConstructor();
                    if ($composer4.getApplier() == null) {
                        ComposablesKt.invalidApplier();
                    }
                    $composer4.startReusableNode();
                    if ($composer4.getInserting()) {
                        $composer4.createNode(constructor2);
                    } else {
                        $composer4.useNode();
                    }
                    Composer $composer$iv2 = Updater.a($composer4);
                    Updater.b($composer$iv2, measurePolicyRowMeasurePolicy, companion.getSetMeasurePolicy());
                    Updater.b($composer$iv2, localMap$iv2, companion.getSetResolvedCompositionLocals());
                    Function2 setCompositeKeyHash$iv2 = companion.getSetCompositeKeyHash();
                    if ($composer$iv2.getInserting() || !Intrinsics.areEqual($composer$iv2.rememberedValue(), Integer.valueOf($changed$iv2))) {
                        $composer$iv2.updateRememberedValue(Integer.valueOf($changed$iv2));
                        $composer$iv2.apply(Integer.valueOf($changed$iv2), setCompositeKeyHash$iv2);
                    }
                    Updater.b($composer$iv2, materializedModifier$iv2, companion.getSetModifier());
                    RowScope rowScope = RowScopeInstance.INSTANCE;
                    // The name uses 16 sp in the success color and is weighted 1 without fill
                    // inside its row; an overflow value and maxLines-style argument 1 are also
                    // passed.
                    String displayName = member.getDisplayName();
                    long jSp = TextUnitKt.getSp(16);
                    long jSuccessColor = ChatColors.INSTANCE.getSuccessColor();
                    int ellipsis = TextOverflow.Companion.b();
                    TextKt.b(displayName, rowScope.weight(modifier, 1.0f, false), jSuccessColor, jSp, null, null, null, 0L, null, null, 0L, ellipsis, false, 1, 0, null, null, $composer4, 3456, 3120, 120816);
                    $composer4.startReplaceGroup(1959200252);
                    // Agents get a spacer of 6 and SurfaceKt.a with a shape from
                    // RoundedCornerShapeKt.c(4), a fixed color literal and the badge lambda from
                    // MentionPickerSingletons.
                    if (z) {
                        SpacerKt.Spacer(SizeKt.t(modifier, Dp.f(6)), $composer4, 6);
                        long jOf = ColorKt.Color(4293455615L);
                        SurfaceKt.a(null, RoundedCornerShapeKt.c(Dp.f(4)), jOf, 0L, 0.0f, 0.0f, null, MentionPickerSingletons.INSTANCE.getAiBadgeLambda(), $composer4, 12583296, 121);
                    }
                    $composer4.endReplaceGroup();
                    // Closes the name row; the status row that follows becomes the second child of
                    // the same weighted column.
                    $composer4.endNode();
                    $composer4.startReplaceGroup(-2025677539);
                    if (z) {
                        // isAgentOnline yields TRUE, FALSE or null, and each case is handled
                        // below. OnlineDot receives the value as it is, the 4 spacer appears only
                        // when it is non-null, and the label and its color follow.
                        final Boolean zIsAgentOnline = ChatUiKt.isAgentOnline(member);
                        Alignment.Vertical verticalCenterVertically2 = Alignment.Companion.getCenterVertically();
                        MeasurePolicy measurePolicyRowMeasurePolicy2 = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), verticalCenterVertically2, $composer4, 48);
                        int $changed$iv3 = ComposablesKt.getCurrentCompositeKeyHash($composer4, 0);
                        CompositionLocalMap localMap$iv3 = $composer4.getCurrentCompositionLocalMap();
                        Modifier materializedModifier$iv3 = ComposedModifierKt.materializeModifier($composer4, modifier);
                        Function0<ComposeUiNode> constructor3 = companion.getConstructor();
                        if ($composer4.getApplier() == null) {
                            ComposablesKt.invalidApplier();
                        }
                        $composer4.startReusableNode();
                        if ($composer4.getInserting()) {
                            $composer4.createNode(constructor3);
                        } else {
                            $composer4.useNode();
                        }
                        Composer $composer$iv3 = Updater.a($composer4);
                        Updater.b($composer$iv3, measurePolicyRowMeasurePolicy2, companion.getSetMeasurePolicy());
                        Updater.b($composer$iv3, localMap$iv3, companion.getSetResolvedCompositionLocals());
                        Function2 setCompositeKeyHash$iv3 = companion.getSetCompositeKeyHash();
                        if ($composer$iv3.getInserting() || !Intrinsics.areEqual($composer$iv3.rememberedValue(), Integer.valueOf($changed$iv3))) {
                            $composer$iv3.updateRememberedValue(Integer.valueOf($changed$iv3));
                            $composer$iv3.apply(Integer.valueOf($changed$iv3), setCompositeKeyHash$iv3);
                        }
                        Updater.b($composer$iv3, materializedModifier$iv3, companion.getSetModifier());

                        ChatUiKt.OnlineDot(zIsAgentOnline, Dp.f(7), $composer4, 48, 0);
                        $composer4.startReplaceGroup(1959221990);
                        if (zIsAgentOnline != null) {
                            SpacerKt.Spacer(SizeKt.t(modifier, Dp.f(4)), $composer4, 6);
                        }
                        $composer4.endReplaceGroup();
                        // 在线状态未知时显示为 AI 员工
                        String text = Intrinsics.areEqual(zIsAgentOnline, Boolean.TRUE) ? "在线" : Intrinsics.areEqual(zIsAgentOnline, Boolean.FALSE) ? "离线" : "AI 员工";
                        long jSp2 = TextUnitKt.getSp(12);
                        // Only TRUE switches the label to a fixed color literal; FALSE and null
                        // both keep the primary text color.
                        long jOf2 = Intrinsics.areEqual(zIsAgentOnline, Boolean.TRUE) ? ColorKt.Color(4278698336L) : ChatColors.INSTANCE.getTextPrimaryColor();
                        TextKt.b(text, null, jOf2, jSp2, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer4, 3072, 0, 131058);
                        // Closes the status row; the endNode after the replace group then closes
                        // the weighted column.
                        $composer4.endNode();
                    }
                    $composer4.endReplaceGroup();
                    $composer4.endNode();
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
            }, $composer3, 54), $composer3, (($dirty >> 3) & 14) | 48);
            $composer2 = $composer3;
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope endRestartGroup = $composer2.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new S2.Function2<Composer, Integer, Unit>() {
                @Override
                public Unit invoke(Composer composer, Integer num) {
                    invoke(composer, num.intValue());
                    return Unit.INSTANCE;
                }

                public final void invoke(Composer composer, int i2) {
                    MentionPicker.memberRow(member, onPick, composer, RecomposeScopeImplKt.updateChangedFlags($changed | 1));
                }
            });
        }
    }

    /**
     * Draws one label: 12 sp in the primary container color, over a full-width strip given a fixed
     * color by BackgroundKt.d, with PaddingKt.j(14, 6) applied after the strip.
     */
    public static final void sectionLabel(final String text, Composer $composer, final int $changed) {

        int $dirty = $changed;
        Composer $composer2 = $composer.startRestartGroup(-642926521);
        // text is the only slot. The body is skipped when that slot's lower flag is set and bit 0
        // is clear, which gives 2 under mask 3.
        if (($changed & 6) == 0) $dirty = ($composer2.changed(text) ? 4 : 2) | $changed;
        if (($dirty & 3) == 2 && $composer2.getSkipping()) {
            $composer2.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-642926521, $dirty, -1, "com.garmevex.work.ui.chat.SectionLabel (MentionPicker.kt:170)");
            }
            long jSp = TextUnitKt.getSp(12);
            long jPrimaryContainerColor = ChatColors.INSTANCE.getPrimaryContainerColor();
            Modifier modifierBackground$default = BackgroundKt.d(SizeKt.fillMaxWidth$default(Modifier.Companion, 0.0f, 1, null), ColorKt.Color(4294309365L), null, 2, null);
            Modifier modifierPadding = PaddingKt.j(modifierBackground$default, Dp.f(14), Dp.f(6));
            // ($dirty & 14) forwards text's slot bits to the first slot of the call, and 3504 is
            // ORed in for the other arguments.
            TextKt.b(text, modifierPadding, jPrimaryContainerColor, jSp, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer2, ($dirty & 14) | 3504, 0, 131056);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope endRestartGroup = $composer2.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new S2.Function2<Composer, Integer, Unit>() {
                @Override
                public Unit invoke(Composer composer, Integer num) {
                    invoke(composer, num.intValue());
                    return Unit.INSTANCE;
                }

                public final void invoke(Composer composer, int i2) {
                    // Restarts sectionLabel with the captured text and bit 0 set, so the body
                    // always runs again.
                    MentionPicker.sectionLabel(text, composer, RecomposeScopeImplKt.updateChangedFlags($changed | 1));
                }
            });
        }
    }
}
