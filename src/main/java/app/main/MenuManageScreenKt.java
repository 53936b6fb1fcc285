/*
 * Builds the screen where the user reorders, removes and adds the apps in the bottom menu, and
 * saves every change through BottomNavConfig.saveKeys. MenuManageScreen reads the current
 * organisation's admin flag from OrgManager's state flow. From BottomNavConfig it then derives the
 * menu apps this user sees, the saved keys hidden from them, the apps still addable, and a full
 * flag. buildMenuListLambda takes those values and fills a LazyColumn with a count header, a card
 * of menu rows, a hint, a card of addable rows and a footer. Row buttons call moveMenuItem and
 * swapMenuItem, or save the key list with one key removed or appended, so BottomNavConfig's saved
 * key list is the only state these paths share.
 */
package app.main;

import kotlin.Unit;

import F2.CollectionsKt__CollectionsKt;
import F2.CollectionsKt__IterablesKt;
import F2.CollectionsKt___CollectionsKt;

import K.CardKt;
import K.DividerKt;
import K.IconButtonKt;
import K.IconKt;
import K.MaterialTheme;
import K.TextKt;

import androidx.compose.ui.text.font.FontWeight;

import N.ComposablesKt;
import androidx.compose.runtime.Composer;
import N.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import N.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import N.SnapshotStateKt__SnapshotFlowKt;
import androidx.compose.runtime.State;
import N.Updater;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import S2.Function3;

import T0.Dp;
import T0.TextUnitKt;

import T2.Intrinsics;

import V.ComposableLambdaKt;

import androidx.compose.ui.Alignment;
import Z.ComposedModifierKt;
import androidx.compose.ui.Modifier;

import bind.PaddingKt;
import bind.SizeKt;

import com.garmevex.work.core.net.MyOrgDto;
import com.garmevex.work.core.org.OrgManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import androidx.compose.ui.graphics.vector.ImageVector;

import u.Arrangement;
import u.ColumnKt;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import u.RowKt;
import u.RowScope;
import androidx.compose.foundation.layout.RowScopeInstance;
import u.SpacerKt;

import v.LazyDslKt;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.foundation.lazy.LazyListScope;

import androidx.compose.ui.layout.MeasurePolicy;

import y0.ComposeUiNode;

import account.MeScreenKt;

public abstract class MenuManageScreenKt {
    // Swaps the given key in the saved menu order with its neighbour among the shown menu apps.
    public static final void swapMenuItem(List<NavApp> list, String str, int direction) {
        // Works on a copy of the saved key order, which may include keys this user does not see;
        // only the swapped copy is written back.
        List mutableList = CollectionsKt___CollectionsKt.toMutableList(BottomNavConfig.INSTANCE.getVisibleTabs());
        // Position in the saved order, which differs from the position on screen when hidden keys
        // sit in between.
        int idx = mutableList.indexOf(str);
        // Projects the shown apps to their keys so the neighbour is looked up in screen order, not
        // saved order.
        List list2 = new ArrayList(CollectionsKt__IterablesKt.collectionSizeOrDefault(list, 10));
        Iterator<NavApp> it = list.iterator();
        while (it.hasNext()) {
            list2.add(((NavApp) it.next()).getKey());
        }
        List list3 = list2;
        // getOrNull yields null when the shown index plus direction falls outside the shown list,
        // so the swap is abandoned at either end. Example: saved [a, h, b] with h hidden and shown
        // [a, b]; moving b by -1 looks at shown index 1 - 1 = 0 and finds neighbour a.
        String str2 = (String) CollectionsKt___CollectionsKt.getOrNull(list3, list3.indexOf(str) + direction);
        if (str2 == null) {
            return;
        }
        // Continuing the example, a sits at saved index 0 and b at 2, so the two set calls write
        // [b, h, a] and leave the hidden key h in its own slot.
        int idx2 = mutableList.indexOf(str2);
        // If either key is missing from the saved order there is nothing to swap, and nothing is
        // saved.
        if (idx < 0 || idx2 < 0) {
            return;
        }
        mutableList.set(idx, str2);
        mutableList.set(idx2, str);
        // Saves the whole reordered list at once; both set calls must run first so that no key is
        // lost or doubled in what gets stored.
        BottomNavConfig.INSTANCE.saveKeys(mutableList);
    }

    public static final void moveMenuItem(List<NavApp> menuApps, String key, int direction) {
        // Only forwards to swapMenuItem; the row buttons below pass -1 for up and 1 for down.
        swapMenuItem(menuApps, key, direction);
    }

    public static final OrgManager.State unwrapState(State state) {
        // Casts the value held by the Compose State to OrgManager.State so the caller can read the
        // current organisation from it.
        return (OrgManager.State) state.getValue();
    }

    public static final void MenuManageScreen(final Function0 function0, Composer composer, final int i) {
        // i2 gathers the change bits for onBack, starting from what the caller passed in.
        int i2 = i;
        Intrinsics.checkNotNullParameter(function0, "onBack");
        Composer restartComposer = composer.startRestartGroup(-1924282196);
        // When the caller gave no information about onBack (bits 1 and 2 both clear), it is
        // compared with the last composition: 4 marks it changed and 2 marks it unchanged.
        if ((i & 6) == 0) {
            i2 = (restartComposer.changed(function0) ? 4 : 2) | i;
        }
        // Low bits equal to 2 mean onBack is unchanged and nothing forces a rerun, so if the
        // composer allows it the whole body is skipped and the previous UI is kept.
        if ((i2 & 3) == 2 && restartComposer.getSkipping()) {
            restartComposer.skipToGroupEnd();
        } else {
            // Trace markers run only while a composition trace is being recorded; this start pairs
            // with the traceEventEnd before endRestartGroup.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1924282196, i2, -1, "com.garmevex.work.ui.main.MenuManageScreen (MenuManageScreen.kt:39)");
            }
            // Collecting OrgManager's state flow here makes the screen recompose when the
            // organisation state changes; getCurrent() can return null, which the next line
            // handles.
            MyOrgDto current = unwrapState(SnapshotStateKt__SnapshotFlowKt.collectAsState(OrgManager.INSTANCE.getState(), null, restartComposer, 0, 1)).getCurrent();
            // The user counts as admin only when there is a current organisation and it reports
            // admin; a null organisation counts as non-admin.
            boolean z = current != null && current.isAdmin();
            // Menu apps shown to this user; these become the rows that can be moved or removed.
            List listFilterTabs = BottomNavConfig.INSTANCE.filterTabs(z);
            Iterable visibleTabs = BottomNavConfig.INSTANCE.getVisibleTabs();
            // Menu keys hidden from non-admins
            List list = new ArrayList();
            // For admins this list stays empty, because the check requires !z. Saved keys that
            // match no app (findTabByKey returns null) are not counted either.
            for (Object obj : visibleTabs) {
                NavApp navAppFindTabByKey = BottomNavConfig.INSTANCE.findTabByKey((String) obj);
                if (navAppFindTabByKey != null && navAppFindTabByKey.getAdminOnly() && !z) {
                    list.add(obj);
                }
            }
            Iterable tabs = BottomNavConfig.INSTANCE.getTabs();
            // Apps that may still be added to the menu
            List list2 = new ArrayList();
            for (Object obj2 : tabs) {
                NavApp navApp = (NavApp) obj2;
                // An app qualifies only if its key is not already saved and it is either open to
                // everyone or the user is an admin.
                if (!BottomNavConfig.INSTANCE.getVisibleTabs().contains(navApp.getKey()) && (!navApp.getAdminOnly() || z)) {
                    list2.add(obj2);
                }
            }
            // The full test counts the whole saved list, hidden admin-only keys included. So a
            // non-admin with 5 shown apps and 1 hidden key already sees the menu as full at 6.
            final boolean z2 = BottomNavConfig.INSTANCE.getVisibleTabs().size() >= 6;
            Modifier.Companion companion = Modifier.Companion;
            // The Column layout node is built inline below. The steps create or reuse one UI node,
            // then write its measure policy, composition locals, key hash and modifier.
            Modifier columnModifier = SizeKt.f(companion, 0.0F, 1, null);
            MeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.f(), Alignment.Companion.getStart(), restartComposer, 0);
            int compositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(restartComposer, 0);
            CompositionLocalMap localMap = restartComposer.getCurrentCompositionLocalMap();
            Modifier materializedModifier = ComposedModifierKt.materializeModifier(restartComposer, columnModifier);
            ComposeUiNode.Companion nodeCompanion = ComposeUiNode.Companion;
            Function0 constructor = nodeCompanion.getConstructor();
            // A missing applier means this code is not running under a UI-node composition, and
            // invalidApplier reports that as an error.
            if (restartComposer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            // startReusableNode pairs with the endNode after the LazyColumn; a node is created
            // only while inserting, and the existing one is reused on later passes.
            restartComposer.startReusableNode();
            if (restartComposer.getInserting()) {
                restartComposer.createNode(constructor);
            } else {
                restartComposer.useNode();
            }
            Composer updater = Updater.a(restartComposer);
            Updater.b(updater, measurePolicy, nodeCompanion.getSetMeasurePolicy());
            Updater.b(updater, localMap, nodeCompanion.getSetResolvedCompositionLocals());
            Function2 setCompositeKeyHash = nodeCompanion.getSetCompositeKeyHash();
            // The key hash is written to the node only on insertion or when it differs from the
            // remembered value, which avoids a redundant node update on every recomposition.
            if (updater.getInserting() || !Intrinsics.areEqual(updater.rememberedValue(), compositeKeyHash)) {
                updater.updateRememberedValue(compositeKeyHash);
                updater.apply(compositeKeyHash, setCompositeKeyHash);
            }
            Updater.b(updater, materializedModifier, nodeCompanion.getSetModifier());
            ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
            // The flag passes 6 for the fixed title. The shift moves onBack's change bits into the
            // second parameter's slot (values 2 and 4 become 16 and 32 after << 3 & 0x70), so the
            // header can skip when onBack is unchanged.
            MeScreenKt.SubPageHeader("菜单栏管理", function0, restartComposer, 6 | i2 << 3 & 0x70);
            // The list gets 16 dp padding on top of the size modifier; the Column itself holds
            // only the header and this list.
            Modifier lazyModifier = PaddingKt.k(SizeKt.f(companion, 0.0F, 1, null), Dp.f(16), 0.0F, 2, null);
            // The replace group gives the remembered content lambda a fixed slot in the
            // composition.
            restartComposer.startReplaceGroup(-983607798);
            // The non-short-circuit | calls changed on all four inputs, because each call also
            // stores its new value in the slot table. With || a later call could be skipped, and
            // its slot would fall out of step.
            boolean invalid = restartComposer.changed(listFilterTabs) | restartComposer.changed(list) | restartComposer.changed(z2) | restartComposer.changed(list2);
            Object rememberedValue = restartComposer.rememberedValue();
            // The LazyColumn content is rebuilt only on first composition or when an input differs
            // by equality; fresh ArrayLists with the same elements count as unchanged.
            if (invalid || rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = (Function1) lazyListScope -> buildMenuListLambda(listFilterTabs, list, z2, list2, (LazyListScope) lazyListScope);
                restartComposer.updateRememberedValue(rememberedValue);
            }
            Function1 content = (Function1) rememberedValue;
            restartComposer.endReplaceGroup();
            // Flag 6 marks the modifier as static, and mask 254 defaults the seven arguments
            // between the modifier and the content, so the nulls and false passed for them are not
            // applied.
            LazyDslKt.LazyColumn(lazyModifier, null, null, false, null, null, null, false, content, restartComposer, 6, 254);
            // Closes the Column node opened by startReusableNode; the header and LazyColumn above
            // are its children.
            restartComposer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        // A non-null scope means the body read state that can change; the lambda registered here
        // lets the runtime rerun this function by itself later.
        ScopeUpdateScope updateScope = restartComposer.endRestartGroup();
        if (updateScope != null) {
            // The rerun reuses the original onBack and caller flags; the parameters supplied by
            // the runtime only provide the composer.
            updateScope.updateScope((obj, obj2) -> renderMenuManageScreen(function0, i, (Composer) obj, (Integer) obj2));
        }
    }

    /**
     * Restart entry for MenuManageScreen. It ORs bit 1, the force bit, into the original flags
     * before passing them through updateChangedFlags, and it ignores the second int supplied by
     * the runtime.
     */
    public static final Unit renderMenuManageScreen(Function0 function0, int i, Composer composer, int i2) {
        MenuManageScreen(function0, composer, RecomposeScopeImplKt.updateChangedFlags(i | 1));
        return Unit.INSTANCE;
    }

    /**
     * Receives the shown menu apps, the hidden keys, the full flag and the addable apps, and adds
     * five items in a fixed order. It runs as the LazyColumn content and is rebuilt whenever
     * MenuManageScreen's remembered inputs change.
     */
    public static final Unit buildMenuListLambda(final List<NavApp> list, final List<String> list2, final boolean z, final List<NavApp> list3, LazyListScope lazyListScope) {
        Intrinsics.checkNotNullParameter(lazyListScope, "$this$LazyColumn");
        // Item 1 is the count header. The trailing 3 defaults the key and content type, so each of
        // the five items uses its position as its identity.
        v.LazyListScope.item$default(lazyListScope, null, null, ComposableLambdaKt.composableLambdaInstance(-2079562826, true, new Function3() {
            @Override
            public Object invoke(Object obj, Object obj2, Object obj3) {
                invoke((LazyItemScope) obj, (Composer) obj2, ((Number) obj3).intValue());
                return Unit.INSTANCE;
            }

            public final void invoke(LazyItemScope lazyItemScope, Composer composer, int i) {
                Intrinsics.checkNotNullParameter(lazyItemScope, "$this$item");
                // (i & 17) == 16 means the force bit 0 is clear and bit 4 is set; only then, and
                // only if the composer allows skipping, does the item reuse its last output.
                if ((i & 17) == 16 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    return;
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-2079562826, i, -1, "com.garmevex.work.ui.main.MenuManageScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (MenuManageScreen.kt:65)");
                }
                // The count is shown apps plus hidden keys. For example, 4 shown and 1 hidden
                // admin-only key reads 5/6, and the 6 is the same limit used for the full flag.
                String text = "底部菜单栏 " + (list.size() + list2.size()) + "/6";
                long fontSize = TextUnitKt.f(13);
                FontWeight fontWeight = FontWeight.Companion.getSemiBold();
                long color = MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable).B();
                Modifier.Companion companion = Modifier.Companion;
                float top = Dp.f(14);
                float bottom = Dp.f(6);
                // Padding is 4 dp start, 14 dp top and 6 dp bottom; mask 4 leaves the end padding
                // at its default.
                TextKt.Text(text, PaddingKt.m(companion, Dp.f(4), top, 0.0F, bottom, 4, null), color, fontSize, null, fontWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 199680, 0, 131024);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
            }
        }), 3, null);
        // Item 2 is a card holding one row per shown menu app, in the order the list was given.
        v.LazyListScope.item$default(lazyListScope, null, null, ComposableLambdaKt.composableLambdaInstance(882850925, true, new Function3() {
            @Override
            public Object invoke(Object obj, Object obj2, Object obj3) {
                invoke((LazyItemScope) obj, (Composer) obj2, ((Number) obj3).intValue());
                return Unit.INSTANCE;
            }

            public final void invoke(LazyItemScope lazyItemScope, Composer composer, int i) {
                Intrinsics.checkNotNullParameter(lazyItemScope, "$this$item");
                if ((i & 17) == 16 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    return;
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(882850925, i, -1, "com.garmevex.work.ui.main.MenuManageScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (MenuManageScreen.kt:72)");
                }
                // The card content is a remembered composable lambda under a fixed key, so it is
                // not reallocated on every recomposition of the item.
                CardKt.Card(SizeKt.h(Modifier.Companion, 0.0F, 1, null), null, null, null, null, ComposableLambdaKt.rememberComposableLambda(1431213535, true, new Function3() {
                    @Override
                    public Object invoke(Object obj, Object obj2, Object obj3) {
                        invoke((ColumnScope) obj, (Composer) obj2, ((Number) obj3).intValue());
                        return Unit.INSTANCE;
                    }

                    public final void invoke(ColumnScope columnScope, Composer composer2, int i2) {
                        Intrinsics.checkNotNullParameter(columnScope, "$this$Card");
                        if ((i2 & 17) == 16 && composer2.getSkipping()) {
                            composer2.skipToGroupEnd();
                            return;
                        }
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(1431213535, i2, -1, "com.garmevex.work.ui.main.MenuManageScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (MenuManageScreen.kt:73)");
                        }
                        List menuApps = list;
                        // A manual indexed loop: the index decides which move buttons are enabled
                        // and whether a divider follows the row.
                        Iterator it = menuApps.iterator();
                        int index = 0;
                        while (it.hasNext()) {
                            Object next = it.next();
                            int nextIndex = index + 1;
                            // Guards against the int index wrapping to negative on an enormous
                            // list; throwIndexOverflow raises that case as an exception.
                            if (index < 0) {
                                CollectionsKt__CollectionsKt.throwIndexOverflow();
                            }
                            NavApp navApp = (NavApp) next;
                            Modifier.Companion companion = Modifier.Companion;
                            Modifier rowModifier = SizeKt.h(companion, 0.0F, 1, null);
                            float startPadding = 14;
                            float start = Dp.f(startPadding);
                            float smallPadding = 4;
                            float end = Dp.f(smallPadding);
                            // Row padding is 14 dp at the start and 4 dp on top, end and bottom;
                            // the same 14 dp start is reused as the divider indent below.
                            Modifier paddedModifier = PaddingKt.l(rowModifier, start, Dp.f(smallPadding), end, Dp.f(smallPadding));
                            Alignment.Vertical verticalAlignment = Alignment.Companion.getCenterVertically();
                            // Each row repeats the node steps of the outer Column for a Row node,
                            // and the endNode after the buttons closes it.
                            MeasurePolicy measurePolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.e(), verticalAlignment, composer2, 48);
                            int compositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer2, 0);
                            CompositionLocalMap localMap = composer2.getCurrentCompositionLocalMap();
                            Modifier materializedModifier = ComposedModifierKt.materializeModifier(composer2, paddedModifier);
                            ComposeUiNode.Companion nodeCompanion = ComposeUiNode.Companion;
                            Function0 constructor = nodeCompanion.getConstructor();
                            if (composer2.getApplier() == null) {
                                ComposablesKt.invalidApplier();
                            }
                            composer2.startReusableNode();
                            if (composer2.getInserting()) {
                                composer2.createNode(constructor);
                            } else {
                                composer2.useNode();
                            }
                            Composer updater = Updater.a(composer2);
                            Updater.b(updater, measurePolicy, nodeCompanion.getSetMeasurePolicy());
                            Updater.b(updater, localMap, nodeCompanion.getSetResolvedCompositionLocals());
                            Function2 setCompositeKeyHash = nodeCompanion.getSetCompositeKeyHash();
                            if (updater.getInserting() || !Intrinsics.areEqual(updater.rememberedValue(), compositeKeyHash)) {
                                updater.updateRememberedValue(compositeKeyHash);
                                updater.apply(compositeKeyHash, setCompositeKeyHash);
                            }
                            Updater.b(updater, materializedModifier, nodeCompanion.getSetModifier());
                            RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
                            ImageVector icon = navApp.getIcon();
                            // The 22 dp icon and the 12 dp spacer after it keep labels aligned
                            // across both cards, which use the same sizes.
                            Modifier iconModifier = SizeKt.p(companion, Dp.f(22));
                            MaterialTheme materialTheme = MaterialTheme.INSTANCE;
                            int stable = MaterialTheme.$stable;
                            IconKt.Icon(icon, null, iconModifier, materialTheme.getColorScheme(composer2, stable).G(), composer2, 432, 0);
                            SpacerKt.Spacer(SizeKt.t(companion, Dp.f(12)), composer2, 6);
                            String label = navApp.getLabel();
                            long fontSize = TextUnitKt.f(15);
                            // Weight 1 lets the label take all the width left over, pushing the
                            // buttons and the lock label to the row's end.
                            TextKt.Text(label, RowScope.weight$default(rowScope, companion, 1.0F, false, 2, null), 0L, fontSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer2, 3072, 0, 131060);
                            composer2.startReplaceGroup(-139869916);
                            // The move-up callback is remembered per row and rebuilt when the menu
                            // app list or this app changes, so it captures the list that
                            // swapMenuItem uses to find neighbours.
                            boolean invalid = composer2.changed(menuApps) | composer2.changedInstance(navApp);
                            Object rememberedValue = composer2.rememberedValue();
                            if (invalid || rememberedValue == Composer.Companion.getEmpty()) {
                                rememberedValue = (Function0) () -> {
                                    moveMenuItem(menuApps, navApp.getKey(), -1);
                                    return Unit.INSTANCE;
                                };
                                composer2.updateRememberedValue(rememberedValue);
                            }
                            Function0 onMoveUp = (Function0) rememberedValue;
                            composer2.endReplaceGroup();
                            // The first row cannot move up; swapMenuItem would also ignore the
                            // request, since shown index 0 - 1 is out of range.
                            boolean canMoveUp = index > 0;
                            MenuManageLambdas lambdas = MenuManageLambdas.INSTANCE;
                            IconButtonKt.IconButton(onMoveUp, null, canMoveUp, null, null, lambdas.getMoveUpIcon(), composer2, 196608, 26);
                            composer2.startReplaceGroup(-139862973);
                            boolean invalid2 = composer2.changed(menuApps) | composer2.changedInstance(navApp);
                            Object rememberedValue2 = composer2.rememberedValue();
                            if (invalid2 || rememberedValue2 == Composer.Companion.getEmpty()) {
                                rememberedValue2 = (Function0) () -> {
                                    moveMenuItem(menuApps, navApp.getKey(), 1);
                                    return Unit.INSTANCE;
                                };
                                composer2.updateRememberedValue(rememberedValue2);
                            }
                            Function0 onMoveDown = (Function0) rememberedValue2;
                            composer2.endReplaceGroup();
                            // Down is disabled only on the last row. With 3 rows, indexes 0 and 1
                            // can move down and index 2 cannot.
                            IconButtonKt.IconButton(onMoveDown, null, index < menuApps.size() - 1, null, null, lambdas.getMoveDownIcon(), composer2, 196608, 26);
                            // Locked apps get a 48 dp wide text label instead of the remove
                            // button, so they offer no way to leave the menu from this screen.
                            if (navApp.getLocked()) {
                                // Each branch has its own replace group, which keeps their slots
                                // apart when a row's locked flag changes between compositions.
                                composer2.startReplaceGroup(-40555775);
                                long lockedFontSize = TextUnitKt.f(12);
                                long color = materialTheme.getColorScheme(composer2, stable).B();
                                Modifier lockedModifier = SizeKt.t(companion, Dp.f(48));
                                TextKt.Text("固定", lockedModifier, color, lockedFontSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer2, 3126, 0, 131056);
                                composer2.endReplaceGroup();
                            } else {
                                composer2.startReplaceGroup(-40369248);
                                composer2.startReplaceGroup(-139848070);
                                boolean invalid3 = composer2.changedInstance(navApp);
                                Object rememberedValue3 = composer2.rememberedValue();
                                if (invalid3 || rememberedValue3 == Composer.Companion.getEmpty()) {
                                    rememberedValue3 = (Function0) () -> {
                                        BottomNavConfig bottomNavConfig = BottomNavConfig.INSTANCE;
                                        // minus drops the first occurrence of the key from the
                                        // saved list, hidden keys included, and the shortened list
                                        // is saved whole.
                                        bottomNavConfig.saveKeys(CollectionsKt___CollectionsKt.minus(bottomNavConfig.getVisibleTabs(), navApp.getKey()));
                                        return Unit.INSTANCE;
                                    };
                                    composer2.updateRememberedValue(rememberedValue3);
                                }
                                Function0 onRemove = (Function0) rememberedValue3;
                                composer2.endReplaceGroup();
                                // Mask 30 marks the third argument as unset, unlike the 26 used on
                                // the move buttons. So the remove button's enabled state comes
                                // from the callee's default, and the false passed here is not
                                // applied.
                                IconButtonKt.IconButton(onRemove, null, false, null, null, lambdas.getRemoveIcon(), composer2, 196608, 30);
                                composer2.endReplaceGroup();
                            }
                            composer2.endNode();
                            composer2.startReplaceGroup(1603731990);
                            // A 0.5 dp divider indented by the row's 14 dp start padding separates
                            // rows; no divider is drawn after the last row.
                            if (index < menuApps.size() - 1) {
                                DividerKt.a(PaddingKt.k(companion, Dp.f(startPadding), 0.0F, 2, null), Dp.f(0.5F), 0L, composer2, 54, 4);
                            }
                            composer2.endReplaceGroup();
                            // The index advances only after the divider check, because that check
                            // compares the current row's index with the last one.
                            index = nextIndex;
                        }
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    }
                }, composer, 54), composer, 196614, 30);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
            }
        }), 3, null);
        // Item 3 is the hint line: a full-menu warning when 6 or more keys are saved, otherwise a
        // hint that the add button appends to the end.
        v.LazyListScope.item$default(lazyListScope, null, null, ComposableLambdaKt.composableLambdaInstance(314878702, true, new Function3() {
            @Override
            public Object invoke(Object obj, Object obj2, Object obj3) {
                invoke((LazyItemScope) obj, (Composer) obj2, ((Number) obj3).intValue());
                return Unit.INSTANCE;
            }

            public final void invoke(LazyItemScope lazyItemScope, Composer composer, int i) {
                Intrinsics.checkNotNullParameter(lazyItemScope, "$this$item");
                if ((i & 17) == 16 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    return;
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(314878702, i, -1, "com.garmevex.work.ui.main.MenuManageScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (MenuManageScreen.kt:97)");
                }
                String text = z ? "菜单栏已满（最多 6 个），先移除一个再添加" : "点右侧「＋」把应用加到菜单栏末尾";
                long fontSize = TextUnitKt.f(13);
                FontWeight fontWeight = FontWeight.Companion.getSemiBold();
                long color = MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable).B();
                Modifier.Companion companion = Modifier.Companion;
                float top = Dp.f(18);
                float bottom = Dp.f(6);
                // Uses the same style as the count header, with an 18 dp top gap to set it apart
                // from the card above.
                TextKt.Text(text, PaddingKt.m(companion, Dp.f(4), top, 0.0F, bottom, 4, null), color, fontSize, null, fontWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 199680, 0, 131024);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
            }
        }), 3, null);
        // Item 4 is a card listing the apps that can still be added.
        v.LazyListScope.item$default(lazyListScope, null, null, ComposableLambdaKt.composableLambdaInstance(-253093521, true, new Function3() {
            @Override
            public Object invoke(Object obj, Object obj2, Object obj3) {
                invoke((LazyItemScope) obj, (Composer) obj2, ((Number) obj3).intValue());
                return Unit.INSTANCE;
            }

            public final void invoke(LazyItemScope lazyItemScope, Composer composer, int i) {
                Intrinsics.checkNotNullParameter(lazyItemScope, "$this$item");
                if ((i & 17) == 16 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    return;
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-253093521, i, -1, "com.garmevex.work.ui.main.MenuManageScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (MenuManageScreen.kt:104)");
                }
                CardKt.Card(SizeKt.h(Modifier.Companion, 0.0F, 1, null), null, null, null, null, ComposableLambdaKt.rememberComposableLambda(295269089, true, new Function3() {
                    @Override
                    public Object invoke(Object obj, Object obj2, Object obj3) {
                        invoke((ColumnScope) obj, (Composer) obj2, ((Number) obj3).intValue());
                        return Unit.INSTANCE;
                    }

                    public final void invoke(ColumnScope columnScope, Composer composer2, int i2) {
                        Intrinsics.checkNotNullParameter(columnScope, "$this$Card");
                        if ((i2 & 17) == 16 && composer2.getSkipping()) {
                            composer2.skipToGroupEnd();
                            return;
                        }
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(295269089, i2, -1, "com.garmevex.work.ui.main.MenuManageScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (MenuManageScreen.kt:105)");
                        }
                        // The replace group around the optional empty message keeps the rows'
                        // slots in place whether or not the message is shown.
                        composer2.startReplaceGroup(1603752117);
                        // With no addable apps only the message appears, and the loop below runs
                        // zero times.
                        if (list3.isEmpty()) {
                            long emptyFontSize = TextUnitKt.f(13);
                            long emptyColor = MaterialTheme.INSTANCE.getColorScheme(composer2, MaterialTheme.$stable).B();
                            TextKt.Text("所有应用都已在菜单栏里", PaddingKt.i(Modifier.Companion, Dp.f(16)), emptyColor, emptyFontSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer2, 3126, 0, 131056);
                        }
                        composer2.endReplaceGroup();
                        List otherApps = list3;
                        // menuFull is read once per card composition, and while it is true every
                        // add button is disabled.
                        boolean menuFull = z;
                        Iterator it = otherApps.iterator();
                        int index = 0;
                        while (it.hasNext()) {
                            Object next = it.next();
                            int nextIndex = index + 1;
                            if (index < 0) {
                                CollectionsKt__CollectionsKt.throwIndexOverflow();
                            }
                            NavApp navApp = (NavApp) next;
                            Modifier.Companion companion = Modifier.Companion;
                            Modifier rowModifier = SizeKt.h(companion, 0.0F, 1, null);
                            float startPadding = 14;
                            float start = Dp.f(startPadding);
                            float smallPadding = 4;
                            float end = Dp.f(smallPadding);
                            Modifier paddedModifier = PaddingKt.l(rowModifier, start, Dp.f(smallPadding), end, Dp.f(smallPadding));
                            Alignment.Vertical verticalAlignment = Alignment.Companion.getCenterVertically();
                            MeasurePolicy measurePolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.e(), verticalAlignment, composer2, 48);
                            int compositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer2, 0);
                            CompositionLocalMap localMap = composer2.getCurrentCompositionLocalMap();
                            Modifier materializedModifier = ComposedModifierKt.materializeModifier(composer2, paddedModifier);
                            ComposeUiNode.Companion nodeCompanion = ComposeUiNode.Companion;
                            Function0 constructor = nodeCompanion.getConstructor();
                            if (composer2.getApplier() == null) {
                                ComposablesKt.invalidApplier();
                            }
                            composer2.startReusableNode();
                            if (composer2.getInserting()) {
                                composer2.createNode(constructor);
                            } else {
                                composer2.useNode();
                            }
                            Composer updater = Updater.a(composer2);
                            Updater.b(updater, measurePolicy, nodeCompanion.getSetMeasurePolicy());
                            Updater.b(updater, localMap, nodeCompanion.getSetResolvedCompositionLocals());
                            Function2 setCompositeKeyHash = nodeCompanion.getSetCompositeKeyHash();
                            if (updater.getInserting() || !Intrinsics.areEqual(updater.rememberedValue(), compositeKeyHash)) {
                                updater.updateRememberedValue(compositeKeyHash);
                                updater.apply(compositeKeyHash, setCompositeKeyHash);
                            }
                            Updater.b(updater, materializedModifier, nodeCompanion.getSetModifier());
                            RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
                            // Same row layout as the menu card, but with one add button at the end
                            // and no move or remove buttons.
                            IconKt.Icon(navApp.getIcon(), null, SizeKt.p(companion, Dp.f(22)), MaterialTheme.INSTANCE.getColorScheme(composer2, MaterialTheme.$stable).B(), composer2, 432, 0);
                            SpacerKt.Spacer(SizeKt.t(companion, Dp.f(12)), composer2, 6);
                            String label = navApp.getLabel();
                            long fontSize = TextUnitKt.f(15);
                            TextKt.Text(label, RowScope.weight$default(rowScope, companion, 1.0F, false, 2, null), 0L, fontSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer2, 3072, 0, 131060);
                            composer2.startReplaceGroup(-139793574);
                            // The callback is remembered per app only; it reads the saved keys at
                            // click time, so it does not need a list as input.
                            boolean invalid = composer2.changedInstance(navApp);
                            Object rememberedValue = composer2.rememberedValue();
                            if (invalid || rememberedValue == Composer.Companion.getEmpty()) {
                                rememberedValue = (Function0) () -> {
                                    BottomNavConfig bottomNavConfig = BottomNavConfig.INSTANCE;
                                    // plus appends the key after every saved key, hidden ones
                                    // included, so a newly added app lands at the bottom of the
                                    // menu.
                                    bottomNavConfig.saveKeys(CollectionsKt___CollectionsKt.plus(bottomNavConfig.getVisibleTabs(), navApp.getKey()));
                                    return Unit.INSTANCE;
                                };
                                composer2.updateRememberedValue(rememberedValue);
                            }
                            Function0 onAdd = (Function0) rememberedValue;
                            composer2.endReplaceGroup();
                            // Enabled only while fewer than 6 keys are saved; the click path does
                            // not check the limit again, so the limit depends on this enabled
                            // state.
                            IconButtonKt.IconButton(onAdd, null, !menuFull, null, null, MenuManageLambdas.INSTANCE.getAddIcon(), composer2, 196608, 26);
                            composer2.endNode();
                            composer2.startReplaceGroup(1603785784);
                            // The same divider rule as the menu card: every row except the last is
                            // followed by an indented 0.5 dp divider.
                            if (index < otherApps.size() - 1) {
                                DividerKt.a(PaddingKt.k(companion, Dp.f(startPadding), 0.0F, 2, null), Dp.f(0.5F), 0L, composer2, 54, 4);
                            }
                            composer2.endReplaceGroup();
                            index = nextIndex;
                        }
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    }
                }, composer, 54), composer, 196614, 30);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
            }
        }), 3, null);
        // Item 5 is a footer supplied by MenuManageLambdas; returning Unit satisfies the Function1
        // type that LazyColumn expects for its content.
        v.LazyListScope.item$default(lazyListScope, null, null, MenuManageLambdas.INSTANCE.getFooter(), 3, null);
        return Unit.INSTANCE;
    }
}
