/*
 * Builds the app-center screen as a Compose function. It keeps two remembered state cells, a
 * search-open flag and a query string. It collects OrgManager's state to learn whether the current
 * organisation grants admin rights, and from that builds an ordered list of AppEntry tiles on
 * every recomposition. The list is filtered by the query and handed to a LazyColumn, whose content
 * puts a SectionItemLambda card and one further prebuilt item into the list. The page header's
 * search action toggles the flag and clears the query on close, and both the header's icon button
 * and each tile report an entry key through the caller's onOpen. The small static helpers at the
 * bottom read and write the two state cells for the header lambdas, the search field and the
 * filter.
 */
package app.workcenter.ui;

import kotlin.Unit;

import F2.CollectionsKt__CollectionsJVMKt;

import H.a_2;

import I.J_2;
import I.l_2;
import I.s0_2;
import I.w0_2;

import K.IconButtonKt;

import N.ComposablesKt;
import androidx.compose.runtime.Composer;
import N.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import N.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import N.SnapshotStateKt;
import androidx.compose.runtime.State;
import N.Updater;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import S2.Function3;

import T0.Dp;

import T2.Intrinsics;

import V.ComposableLambdaKt;

import Z.Alignment;
import Z.ComposedModifierKt;
import androidx.compose.ui.Modifier;

import bind.PaddingKt;
import bind.SizeKt;

import app.industry.IndustryApp;
import app.industry.IndustryModule;

import app.ui.common.PageHeaderKt;

import c3.StringsKt;

import com.garmevex.work.core.net.MyOrgDto;
import com.garmevex.work.core.org.OrgManager;

import g0.ColorKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import u.Arrangement;
import u.ColumnKt;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.RowScope;

import v.LazyDslKt;
import androidx.compose.foundation.lazy.LazyListScope;

import androidx.compose.ui.layout.MeasurePolicy;

import y0.ComposeUiNode;

public abstract class AppCenterScreenKt {
    /**
     * Target of the restart lambda registered at the end of AppCenterScreen; it forwards to
     * restartAppCenterScreen so the screen re-runs with the same onOpen and $changed.
     */
    public static Unit invokeRestart(Function1 onOpen, int $changed, Composer $composer, int $force) {
        return restartAppCenterScreen(onOpen, $changed, $composer, $force);
    }

    /**
     * Target of the search field's change callback; it stores the new text in the query state,
     * which recomposes the screen and reruns the filter.
     */
    public static Unit invokeQueryChange(MutableState query, String value) {
        return AppCenterScreen$lambda$9$lambda$8(query, value);
    }

    /**
     * Called by the remembered LazyColumn content lambda so that the filtered list and onOpen
     * reach buildAppList$lambda$6$lambda$5.
     */
    public static Unit invokeListContent(List apps, Function1 onOpen, LazyListScope $this$LazyColumn) {
        return buildAppList$lambda$6$lambda$5(apps, onOpen, $this$LazyColumn);
    }

    public static final void AppCenterScreen(Function1 onOpen, Composer $composer, int $changed) {
        int i;
        Intrinsics.checkNotNullParameter(onOpen, "onOpen");
        Composer $composer6 = $composer.startRestartGroup(-647538656);
        // When the caller left onOpen's change bits unset, they are computed here: 4 if the
        // instance changed and 2 if it did not. For example, $changed 0 with an unchanged onOpen
        // gives i = 2.
        if (($changed & 6) == 0) {
            int i7 = $composer6.changedInstance(onOpen) ? 4 : 2;
            i = $changed | i7;
        } else {
            i = $changed;
        }
        // The body is skipped only when the low two bits are exactly 2 (onOpen known unchanged,
        // force bit clear) and the composer allows skipping; in every other case everything below
        // is rebuilt.
        if ((i & 3) == 2 && $composer6.getSkipping()) {
            $composer6.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-647538656, i, -1, "com.garmevex.work.ui.apps.AppCenterScreen (AppCenterScreen.kt:59)");
            }
            // The search-open flag is created once for this slot and reused on each recomposition;
            // it starts false, so the search field is hidden at first.
            $composer6.startReplaceableGroup(1383225367);
            Object rememberedValue2 = $composer6.rememberedValue();
            if (rememberedValue2 == Composer.Companion.getEmpty()) {
                Object mutableState$default = SnapshotStateKt.mutableStateOf$default(Boolean.FALSE, null, 2, null);
                $composer6.updateRememberedValue(mutableState$default);
                rememberedValue2 = mutableState$default;
            }
            MutableState mutableState = (MutableState) rememberedValue2;
            $composer6.endReplaceableGroup();
            // The query text is remembered the same way; it starts empty, which the filter treats
            // as matching everything.
            $composer6.startReplaceableGroup(1383227028);
            Object rememberedValue3 = $composer6.rememberedValue();
            if (rememberedValue3 == Composer.Companion.getEmpty()) {
                Object mutableState$default2 = SnapshotStateKt.mutableStateOf$default("", null, 2, null);
                $composer6.updateRememberedValue(mutableState$default2);
                rememberedValue3 = mutableState$default2;
            }
            MutableState mutableState2 = (MutableState) rememberedValue3;
            $composer6.endReplaceableGroup();
            // Reading OrgManager's state through collectAsState makes a change of organisation or
            // of admin rights recompose the screen and rebuild the entry list.
            MyOrgDto current = getOrgState(SnapshotStateKt.collectAsState(OrgManager.INSTANCE.getState(), null, $composer6, 0, 1)).getCurrent();
            // With no current organisation the user counts as non-admin, so the company entry is
            // left out.
            boolean isAdmin = current != null && current.isAdmin();
            // The order of additions is the order of tiles on screen: work, company (admin only),
            // customers, the IndustryModule apps in their list order, and menu-manage last.
            List arrayList = CollectionsKt__CollectionsJVMKt.createListBuilder();
            a_2 icons;
            // The trailing null only selects the marker-taking constructor, which ignores it.
            arrayList.add(new AppEntry("work", "工作中心", w0_2.a(icons = a_2.a), ColorKt.Color(4282090230L), null));
            if (isAdmin) {
                arrayList.add(new AppEntry("company", "企业管理", l_2.a(icons), ColorKt.Color(4284704497L), null));
            }
            arrayList.add(new AppEntry("customers", "客户管理", J_2.a(icons), ColorKt.Color(4279286145L), null));
            // Each industry app adds one entry with its own key, title, icon and tint. Keys are
            // not checked against the fixed ones, so a duplicate key gives two tiles that open the
            // same key.
            Iterator<IndustryApp> iterator = ((List<IndustryApp>) IndustryModule.INSTANCE.getIndustryApps()).iterator();
            while (iterator.hasNext()) {
                IndustryApp next = iterator.next();
                arrayList.add(new AppEntry(next.getKey(), next.getTitle(), next.getIcon(), next.getTint(), null));
            }
            arrayList.add(new AppEntry("menu-manage", "菜单栏管理", s0_2.a(a_2.a), ColorKt.Color(4294286859L), null));
            Iterable apps = CollectionsKt__CollectionsJVMKt.build(arrayList);
            // Matching is a case-sensitive substring test (ignoreCase false). For example, the
            // query " ab " is trimmed to "ab": it keeps a title containing "ab" but not one
            // containing only "AB".
            List filteredApps = new ArrayList();
            Iterator it = apps.iterator();
            while (it.hasNext()) {
                Object next2 = it.next();
                AppEntry it2 = (AppEntry) next2;
                // a blank query keeps every entry, otherwise the trimmed query must occur in the title
                if (!StringsKt.isBlank(getQuery$lambda$4(mutableState2)) && !StringsKt.contains$default(it2.getTitle(), StringsKt.trim(getQuery$lambda$4(mutableState2)).toString(), false, 2, null)) {
                    continue;
                }
                filteredApps.add(next2);
            }
            Modifier.Companion companion = Modifier.Companion;
            // A full-size column stacks the header, the optional search field and the list from
            // the top-start corner.
            Modifier fillMaxSize$default = SizeKt.fillMaxSize$default(companion, 0.0f, 1, null);
            MeasurePolicy columnMeasurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), $composer6, 0);
            int currentCompositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash($composer6, 0);
            CompositionLocalMap currentCompositionLocalMap = $composer6.getCurrentCompositionLocalMap();
            Modifier materialize = ComposedModifierKt.materializeModifier($composer6, fillMaxSize$default);
            ComposeUiNode.Companion companion2 = ComposeUiNode.Companion;
            Function0 constructor = companion2.getConstructor();
            // The Column's layout node is emitted inline: it is created on first composition and
            // reused afterwards, then the measure policy, composition locals, key hash and
            // modifier are pushed onto it.
            if ($composer6.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            $composer6.startReusableNode();
            if ($composer6.getInserting()) {
                $composer6.createNode(constructor);
            } else {
                $composer6.useNode();
            }
            Composer $composer7 = Updater.constructorImpl($composer6);
            Updater.setImpl($composer7, columnMeasurePolicy, companion2.getSetMeasurePolicy());
            Updater.setImpl($composer7, currentCompositionLocalMap, companion2.getSetResolvedCompositionLocals());
            Function2 setCompositeKeyHash = companion2.getSetCompositeKeyHash();
            // The composite key hash is written to the node only when inserting or when it differs
            // from the remembered value, which avoids redundant node updates.
            if ($composer7.getInserting() || !Intrinsics.areEqual($composer7.rememberedValue(), Integer.valueOf(currentCompositeKeyHash))) {
                $composer7.updateRememberedValue(Integer.valueOf(currentCompositeKeyHash));
                $composer7.apply(Integer.valueOf(currentCompositeKeyHash), setCompositeKeyHash);
            }
            Updater.setImpl($composer7, materialize, companion2.getSetModifier());
            ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
            // The header gets the fixed page title and a trailing row lambda that holds the search
            // toggle and the menu-manage button; the lambda is remembered so its identity survives
            // recomposition.
            PageHeaderKt.pageHeader("应用中心", null, null, null, ComposableLambdaKt.rememberComposableLambda(30618699, true, new Function3() {
                // The flag is flipped and then read back, so false after the flip means the search
                // was just closed.
                private static final Unit invoke$lambda$7(MutableState $isSearchOpen, MutableState $query) {
                    AppCenterScreenKt.setSearchOpen($isSearchOpen, !AppCenterScreenKt.isSearchOpen($isSearchOpen));
                    // closing the search clears the query
                    if (!AppCenterScreenKt.isSearchOpen($isSearchOpen)) {
                        AppCenterScreenKt.setQuery($query, "");
                    }
                    return Unit.INSTANCE;
                }

                // Opens menu-manage directly, the same key the last list entry carries.
                public static final Unit invoke$lambda$8(Function1 $onOpen) {
                    $onOpen.invoke("menu-manage");
                    return Unit.INSTANCE;
                }

                @Override
                public Object invoke(Object o, Object o1, Object o2) {
                    invoke((RowScope) o, (Composer) o1, ((Number) o2).intValue());
                    return Unit.INSTANCE;
                }

                public final void invoke(RowScope $this$PageHeader, Composer $composer8, int $changed2) {
                    Intrinsics.checkNotNullParameter($this$PageHeader, "$this$PageHeader");
                    // The lambda skips when no parameter change is reported and the composer
                    // permits skipping.
                    if (($changed2 & 17) == 16 && $composer8.getSkipping()) {
                        $composer8.skipToGroupEnd();
                        return;
                    }
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(30618699, $changed2, -1, "com.garmevex.work.ui.apps.AppCenterScreen.<anonymous>.<anonymous> (AppCenterScreen.kt:76)");
                    }
                    // The flag is read here so the header recomposes when search opens or closes.
                    // The toggle lambda below is remembered with no key because it captures only
                    // the two state cells, whose identity never changes.
                    boolean isSearchOpen = AppCenterScreenKt.isSearchOpen(mutableState);
                    $composer8.startReplaceableGroup(1649645193);
                    MutableState isSearchOpen2 = mutableState;
                    MutableState query = mutableState2;
                    Object value = $composer8.rememberedValue();
                    if (value == Composer.Companion.getEmpty()) {
                        Object obj = (Function0) () -> invoke$lambda$7(isSearchOpen2, query);
                        $composer8.updateRememberedValue(obj);
                        value = obj;
                    }
                    $composer8.endReplaceableGroup();
                    PageHeaderKt.searchAction(isSearchOpen, (Function0) value, $composer8, 48);
                    $composer8.startReplaceableGroup(1649647980);
                    // The menu-manage click lambda is re-created only when onOpen changes, so a
                    // new caller callback is always used.
                    boolean current2 = $composer8.changed(onOpen);
                    Function1 onOpen2 = onOpen;
                    Object value2 = $composer8.rememberedValue();
                    if (current2 || value2 == Composer.Companion.getEmpty()) {
                        Object obj2 = (Function0) () -> invoke$lambda$8(onOpen2);
                        $composer8.updateRememberedValue(obj2);
                        value2 = obj2;
                    }
                    $composer8.endReplaceableGroup();
                    // The icon button's content is the prebuilt composable from
                    // AppCenterComposables.getLambda1.
                    IconButtonKt.IconButton((Function0) value2, null, false, null, null, AppCenterComposables.INSTANCE.getLambda1(), $composer8, 196608, 30);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
            }, $composer6, 54), $composer6, 24582, 14);
            $composer6.startReplaceableGroup(-1701663981);
            // The search field is emitted only while the flag is true; the surrounding replaceable
            // group lets it appear and disappear without disturbing the slots that follow.
            if (isSearchOpen$lambda$1(mutableState)) {
                String query = getQuery$lambda$4(mutableState2);
                $composer6.startReplaceableGroup(-1701662750);
                MutableState mutableState3 = mutableState2;
                Object rememberedValue5 = $composer6.rememberedValue();
                if (rememberedValue5 == Composer.Companion.getEmpty()) {
                    // The change callback is remembered once and routes through invokeQueryChange
                    // into the query state.
                    rememberedValue5 = new S2.Function1() {
                        @Override
                        public final Object invoke(Object obj) {
                            return AppCenterScreenKt.invokeQueryChange(mutableState3, (String) obj);
                        }
                    };
                    $composer6.updateRememberedValue(rememberedValue5);
                }
                $composer6.endReplaceableGroup();
                PageHeaderKt.headerSearchField(query, (Function1) rememberedValue5, "搜索应用", $composer6, 432);
            }
            $composer6.endReplaceableGroup();
            // The list fills the remaining space with 16 dp horizontal and 12 dp vertical padding.
            Modifier listModifier = PaddingKt.padding(SizeKt.fillMaxSize$default(companion, 0.0f, 1, null), Dp.constructorImpl(16), Dp.constructorImpl(12));
            $composer6.startReplaceableGroup(-1701657134);
            // The content lambda is rebuilt when filteredApps is a different instance from last
            // time, or when (i & 14) == 4, meaning onOpen was reported changed.
            boolean changed = $composer6.changedInstance(filteredApps) | (i & 14) == 4;
            Object rememberedValue4 = $composer6.rememberedValue();
            if (changed || rememberedValue4 == Composer.Companion.getEmpty()) {
                rememberedValue4 = (Function1) given -> invokeListContent(filteredApps, onOpen, (LazyListScope) given);
                $composer6.updateRememberedValue(rememberedValue4);
            }
            $composer6.endReplaceableGroup();
            LazyDslKt.LazyColumn(listModifier, null, null, false, null, null, null, false, (Function1) rememberedValue4, $composer6, 6, 254);
            // Closes the Column node opened with startReusableNode above; the two calls must pair.
            $composer6.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        // Registers a restart lambda so Compose can re-run only this function, with the same
        // arguments, after state it read changes; a null scope means there is nothing to restart.
        ScopeUpdateScope $this$updateScope = $composer6.endRestartGroup();
        if ($this$updateScope != null) {
            $this$updateScope.updateScope((given0, given1) -> invokeRestart(onOpen, $changed, (Composer) given0, (Integer) given1));
        }
    }

    public static final boolean isSearchOpen$lambda$1(MutableState mutableState) {
        // Unboxes the search flag; the shown code only ever stores Boolean values in this cell.
        return (Boolean) mutableState.getValue();
    }

    /**
     * Body of the query change callback: it rejects a null string, then stores the text untrimmed,
     * because trimming happens only when filtering.
     */
    public static final Unit AppCenterScreen$lambda$9$lambda$8(MutableState mutableState, String it) {
        Intrinsics.checkNotNullParameter(it, "it");
        setQuery$lambda$5(mutableState, it);
        return Unit.INSTANCE;
    }

    /**
     * LazyColumn content with exactly two items, both without keys: a card of the filtered entries
     * via SectionItemLambda, then a fixed composable from AppCenterComposables.getLambda2 that
     * does not depend on the entries.
     */
    public static final Unit buildAppList$lambda$6$lambda$5(List apps, Function1 onOpen, LazyListScope $this$LazyColumn) {
        Intrinsics.checkNotNullParameter($this$LazyColumn, "$this$LazyColumn");
        v.LazyListScope.item$default($this$LazyColumn, null, null, ComposableLambdaKt.composableLambdaInstance(272969130, true, new SectionItemLambda(apps, onOpen)), 3, null);
        v.LazyListScope.item$default($this$LazyColumn, null, null, AppCenterComposables.INSTANCE.getLambda2(), 3, null);
        return Unit.INSTANCE;
    }

    public static final Unit restartAppCenterScreen(Function1 onOpen, int $changed, Composer $composer, int $force) {
        // Re-invokes the screen with bit 0 of $changed set before updateChangedFlags, so this
        // restart is not skipped by the (i & 3) == 2 test.
        AppCenterScreen(onOpen, $composer, RecomposeScopeImplKt.updateChangedFlags($changed | 1));
        return Unit.INSTANCE;
    }

    public static final void setSearchOpen$lambda$2(MutableState mutableState, boolean value) {
        mutableState.setValue(Boolean.valueOf(value));
    }

    public static final String getQuery$lambda$4(MutableState mutableState) {
        return (String) mutableState.getValue();
    }

    public static final void setQuery$lambda$5(MutableState mutableState, String value) {
        mutableState.setValue(value);
    }

    /**
     * Unwraps OrgManager.State from the collected Compose State; its getCurrent() may return null,
     * which the screen handles.
     */
    public static final OrgManager.State getOrgState(State state) {
        return (OrgManager.State) state.getValue();
    }

    /**
     * These named wrappers let the header lambda reach the two state cells.
     */
    public static final boolean isSearchOpen(MutableState mutableState) {
        return isSearchOpen$lambda$1(mutableState);
    }

    public static final void setSearchOpen(MutableState mutableState, boolean value) {
        setSearchOpen$lambda$2(mutableState, value);
    }

    public static final void setQuery(MutableState mutableState, String value) {
        setQuery$lambda$5(mutableState, value);
    }
}
