/*
 * Draws the inside of the app card: a padded column that splits the entry list into rows of four.
 * Each entry becomes a clickable tile with a tinted, rounded icon badge above a centred title of
 * 12 sp limited to two lines. Tapping a tile calls onOpen with that entry's key. SectionItemLambda
 * creates this class with the filtered list and the callback and passes it to a Card as content;
 * invoke only reads the two fields. Short rows are padded with weighted spacers, so every tile
 * takes one quarter of the card width.
 */
package app.workcenter.ui;

import kotlin.Unit;

import F2.CollectionsKt___CollectionsKt;

import K.IconKt;
import K.TextKt;

import N.ComposablesKt;
import androidx.compose.runtime.Composer;
import N.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import N.Updater;

import S0.TextAlign;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import S2.Function3;

import T0.Dp;
import T0.TextUnitKt;

import T2.Intrinsics;

import androidx.compose.ui.Alignment;
import Z.ComposedModifierKt;
import androidx.compose.ui.Modifier;

import bind.BackgroundKt;
import bind.ClickableKt;
import androidx.compose.foundation.layout.BoxScopeInstance;
import bind.PaddingKt;
import bind.SizeKt;

import d0.ClipKt;

import g0.Color;

import java.util.Iterator;
import java.util.List;

import androidx.compose.ui.graphics.vector.ImageVector;

import u.Arrangement;
import u.BoxKt;
import u.ColumnKt;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import u.RowKt;
import u.RowScope;
import androidx.compose.foundation.layout.RowScopeInstance;
import u.SpacerKt;

import androidx.compose.ui.layout.MeasurePolicy;

import y0.ComposeUiNode;

import z.RoundedCornerShapeKt;

public final class SectionItemCardLambda implements Function3 {
    public final List $items;
    public final Function1 $onOpen;

    /**
     * Both the list and the callback come from SectionItemLambda, and the list is read only during
     * invoke.
     */
    public SectionItemCardLambda(List list, Function1 function1) {
        this.$items = list;
        this.$onOpen = function1;
    }

    /**
     * Click handler body: it passes the entry's key, not the entry itself, to onOpen.
     */
    public static final Unit openEntry(Function1 onOpen, AppEntry entry) {
        onOpen.invoke(entry.getKey());
        return Unit.INSTANCE;
    }

    public final void invoke(ColumnScope $this$Card, Composer $composer, int $changed) {
        Intrinsics.checkNotNullParameter($this$Card, "$this$Card");
        // Work is done unless no change is reported and the composer allows skipping; in that case
        // control falls through to skipToGroupEnd.
        if (($changed & 17) != 16 || !$composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-160493540, $changed, -1, "com.garmevex.work.ui.apps.AppCenterScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (AppCenterScreen.kt:83)");
            }
            // The card's inner column uses 6 dp horizontal and 14 dp vertical padding.
            Modifier padding = PaddingKt.padding(Modifier.Companion, Dp.constructorImpl((float) 6), Dp.constructorImpl((float) 14));
            final List list = this.$items;
            final Function1 function1 = this.$onOpen;
            MeasurePolicy columnMeasurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), $composer, 0);
            int currentCompositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash($composer, 0);
            CompositionLocalMap currentCompositionLocalMap = $composer.getCurrentCompositionLocalMap();
            Modifier materialize = ComposedModifierKt.materializeModifier($composer, padding);
            ComposeUiNode.Companion companion = ComposeUiNode.Companion;
            Function0 constructor = companion.getConstructor();
            // The outer column's node is emitted inline: it is created on first composition and
            // reused afterwards, and the key hash is rewritten only when inserting or when it
            // differs from the remembered value.
            if ($composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            $composer.startReusableNode();
            if ($composer.getInserting()) {
                $composer.createNode(constructor);
            } else {
                $composer.useNode();
            }
            Composer $composer2 = Updater.constructorImpl($composer);
            Updater.setImpl($composer2, columnMeasurePolicy, companion.getSetMeasurePolicy());
            Updater.setImpl($composer2, currentCompositionLocalMap, companion.getSetResolvedCompositionLocals());
            Function2 setCompositeKeyHash = companion.getSetCompositeKeyHash();
            if ($composer2.getInserting() || !Intrinsics.areEqual($composer2.rememberedValue(), Integer.valueOf(currentCompositeKeyHash))) {
                $composer2.updateRememberedValue(Integer.valueOf(currentCompositeKeyHash));
                $composer2.apply(Integer.valueOf(currentCompositeKeyHash), setCompositeKeyHash);
            }
            Updater.setImpl($composer2, materialize, companion.getSetModifier());
            ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
            // A replaceable group wraps the row loop, so the number of rows can change between
            // recompositions without disturbing later slots.
            $composer.startReplaceableGroup(259468999);
            // rows of four entries each
            for (List list2 : (List<List>) CollectionsKt___CollectionsKt.chunked(list, 4)) {
                Modifier fillMaxWidth$default = SizeKt.fillMaxWidth$default(Modifier.Companion, 0.0f, 1, null);
                // Each row fills the width and has 8 dp of bottom padding only; the first three
                // padding values keep their defaults.
                Modifier padding2 = PaddingKt.padding$default(fillMaxWidth$default, 0.0f, 0.0f, 0.0f, Dp.constructorImpl((float) 8), 7, null);
                MeasurePolicy rowMeasurePolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), Alignment.Companion.getTop(), $composer, 0);
                int currentCompositeKeyHash2 = ComposablesKt.getCurrentCompositeKeyHash($composer, 0);
                CompositionLocalMap currentCompositionLocalMap2 = $composer.getCurrentCompositionLocalMap();
                Modifier materialize2 = ComposedModifierKt.materializeModifier($composer, padding2);
                Function0 constructor2 = companion.getConstructor();
                if ($composer.getApplier() == null) {
                    ComposablesKt.invalidApplier();
                }
                $composer.startReusableNode();
                if ($composer.getInserting()) {
                    $composer.createNode(constructor2);
                } else {
                    $composer.useNode();
                }
                Composer $composer3 = Updater.constructorImpl($composer);
                Updater.setImpl($composer3, rowMeasurePolicy, companion.getSetMeasurePolicy());
                Updater.setImpl($composer3, currentCompositionLocalMap2, companion.getSetResolvedCompositionLocals());
                Function2 setCompositeKeyHash2 = companion.getSetCompositeKeyHash();
                if ($composer3.getInserting() || !Intrinsics.areEqual($composer3.rememberedValue(), Integer.valueOf(currentCompositeKeyHash2))) {
                    $composer3.updateRememberedValue(Integer.valueOf(currentCompositeKeyHash2));
                    $composer3.apply(Integer.valueOf(currentCompositeKeyHash2), setCompositeKeyHash2);
                }
                Updater.setImpl($composer3, materialize2, companion.getSetModifier());
                RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
                // The per-tile loop sits in its own group because the number of tiles in a row
                // varies.
                $composer.startReplaceableGroup(-887767035);
                Iterator it = list2.iterator();
                while (it.hasNext()) {
                    final AppEntry entry = (AppEntry) it.next();
                    // Weight 1 in a row that always ends up with four weighted children (tiles
                    // plus spacers) makes each tile one quarter of the row.
                    Modifier weight$default = RowScope.weight$default(rowScope, Modifier.Companion, 1.0f, false, 2, null);
                    // The tile is clipped before it is made clickable, so the press feedback stays
                    // inside the 12 dp rounded shape.
                    Modifier clip = ClipKt.clip(weight$default, RoundedCornerShapeKt.RoundedCornerShape(Dp.constructorImpl((float) 12)));
                    $composer.startReplaceableGroup(-1709151233);
                    // The click lambda is re-created only when onOpen or this entry changes;
                    // otherwise the remembered one is reused.
                    boolean $dirty = $composer.changed(function1) | $composer.changed(entry);
                    Object it2 = $composer.rememberedValue();
                    if ($dirty || it2 == Composer.Companion.getEmpty()) {
                        Object obj = (Function0) () -> openEntry(function1, entry);
                        $composer.updateRememberedValue(obj);
                        it2 = obj;
                    }
                    $composer.endReplaceableGroup();
                    // Padding is applied after clickable, so the 8 dp of vertical padding is part
                    // of the tap area.
                    Modifier padding3 = PaddingKt.padding$default(ClickableKt.clickable$default(clip, false, null, null, (Function0) it2, 7, null), 0.0f, Dp.constructorImpl((float) 8), 1, null);
                    Alignment.Companion alignmentCompanion = Alignment.Companion;
                    Alignment.Horizontal centerHorizontally = alignmentCompanion.getCenterHorizontally();
                    // The tile's column centres the badge and the title horizontally.
                    MeasurePolicy columnMeasurePolicy2 = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), centerHorizontally, $composer, 48);
                    int currentCompositeKeyHash3 = ComposablesKt.getCurrentCompositeKeyHash($composer, 0);
                    CompositionLocalMap currentCompositionLocalMap3 = $composer.getCurrentCompositionLocalMap();
                    Modifier materialize3 = ComposedModifierKt.materializeModifier($composer, padding3);
                    ComposeUiNode.Companion companion2 = ComposeUiNode.Companion;
                    Function0 constructor3 = companion2.getConstructor();
                    if ($composer.getApplier() == null) {
                        ComposablesKt.invalidApplier();
                    }
                    $composer.startReusableNode();
                    if ($composer.getInserting()) {
                        $composer.createNode(constructor3);
                    } else {
                        $composer.useNode();
                    }
                    Composer $composer4 = Updater.constructorImpl($composer);
                    Updater.setImpl($composer4, columnMeasurePolicy2, companion2.getSetMeasurePolicy());
                    Updater.setImpl($composer4, currentCompositionLocalMap3, companion2.getSetResolvedCompositionLocals());
                    Function2 setCompositeKeyHash3 = companion2.getSetCompositeKeyHash();
                    if ($composer4.getInserting() || !Intrinsics.areEqual($composer4.rememberedValue(), Integer.valueOf(currentCompositeKeyHash3))) {
                        $composer4.updateRememberedValue(Integer.valueOf(currentCompositeKeyHash3));
                        $composer4.apply(Integer.valueOf(currentCompositeKeyHash3), setCompositeKeyHash3);
                    }
                    Updater.setImpl($composer4, materialize3, companion2.getSetModifier());
                    ColumnScopeInstance columnScope2 = ColumnScopeInstance.INSTANCE;
                    // The badge is a 52 dp box clipped to 15 dp corners and filled with the
                    // entry's tint at 0.16 alpha, so the full-strength icon stands out on a faint
                    // background of the same hue.
                    Modifier background$default = BackgroundKt.background$default(ClipKt.clip(SizeKt.size(Modifier.Companion, Dp.constructorImpl((float) 52)), RoundedCornerShapeKt.RoundedCornerShape(Dp.constructorImpl((float) 15))), Color.copy$default(entry.getTint(), 0.16f, 0.0f, 0.0f, 0.0f, 14, null), null, 2, null);
                    // The box centres its content, which places the 28 dp icon in the middle of
                    // the badge.
                    MeasurePolicy boxMeasurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(alignmentCompanion.getCenter(), false);
                    int currentCompositeKeyHash4 = ComposablesKt.getCurrentCompositeKeyHash($composer, 0);
                    CompositionLocalMap currentCompositionLocalMap4 = $composer.getCurrentCompositionLocalMap();
                    Modifier materialize4 = ComposedModifierKt.materializeModifier($composer, background$default);
                    Function0 constructor4 = companion2.getConstructor();
                    if ($composer.getApplier() == null) {
                        ComposablesKt.invalidApplier();
                    }
                    $composer.startReusableNode();
                    if ($composer.getInserting()) {
                        $composer.createNode(constructor4);
                    } else {
                        $composer.useNode();
                    }
                    Composer $composer5 = Updater.constructorImpl($composer);
                    Updater.setImpl($composer5, boxMeasurePolicy, companion2.getSetMeasurePolicy());
                    Updater.setImpl($composer5, currentCompositionLocalMap4, companion2.getSetResolvedCompositionLocals());
                    Function2 setCompositeKeyHash4 = companion2.getSetCompositeKeyHash();
                    if ($composer5.getInserting() || !Intrinsics.areEqual($composer5.rememberedValue(), Integer.valueOf(currentCompositeKeyHash4))) {
                        $composer5.updateRememberedValue(Integer.valueOf(currentCompositeKeyHash4));
                        $composer5.apply(Integer.valueOf(currentCompositeKeyHash4), setCompositeKeyHash4);
                    }
                    Updater.setImpl($composer5, materialize4, companion2.getSetModifier());
                    BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;
                    ImageVector icon = entry.getIcon();
                    long tint = entry.getTint();
                    IconKt.Icon(icon, null, SizeKt.size(Modifier.Companion, Dp.constructorImpl((float) 28)), tint, $composer, 432, 0);
                    // Closes the badge box, so the title below becomes a sibling of the badge
                    // inside the tile column.
                    $composer.endNode();
                    // The title is 12 sp, centred, capped at two lines, with 2 dp side padding and
                    // 6 dp above it, separating it from the badge.
                    TextKt.Text(entry.getTitle(), PaddingKt.padding$default(Modifier.Companion, Dp.constructorImpl((float) 2), Dp.constructorImpl((float) 6), Dp.constructorImpl((float) 2), 0.0f, 8, null), 0L, TextUnitKt.getSp(12), null, null, null, 0L, null, TextAlign.boxImpl(TextAlign.Companion.getCenter()), 0L, 0, false, 2, 0, null, null, $composer, 3072, 3072, 122356);
                    // Closes the tile column; each tile opens and closes exactly one node for the
                    // column and one for the box.
                    $composer.endNode();
                }
                $composer.endReplaceableGroup();
                $composer.startReplaceableGroup(-887729467);
                // fill up a short last row with empty slots
                int n = 4 - list2.size();
                for (int i = 0; i < n; i++) {
                    SpacerKt.Spacer(RowScope.weight$default(rowScope, Modifier.Companion, 1.0f, false, 2, null), $composer, 0);
                }
                $composer.endReplaceableGroup();
                // Closes the row node before the next chunk starts.
                $composer.endNode();
            }
            $composer.endReplaceableGroup();
            // Closes the outer column of the card content.
            $composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
                return;
            }
            return;
        }
        $composer.skipToGroupEnd();
    }

    @Override
    public Object invoke(Object o, Object o1, Object o2) {
        invoke((ColumnScope) o, (Composer) o1, ((Number) o2).intValue());
        return Unit.INSTANCE;
    }
}
