/*
 * Draws a page header bar, a search text field and a search toggle icon as composable functions
 * that share one restart pattern. Each one opens a restart group and folds per-parameter change
 * bits into a dirty mask. It skips its body when that mask shows nothing changed; otherwise it
 * emits its content, then registers a lambda that calls a matching restart method with the same
 * arguments. pageHeader lays out a box holding an optional back button, a column with the title
 * and an optional subtitle, and a row of caller-supplied actions. Parameters left at their
 * defaults are swapped for null or a default actions lambda before layout.
 */
package app.ui.common;

import E2.H_2;

import I.E_2;
import I.i0_2;
import I.v_2;

import K.K0_2;
import K.O_2;
import K.P_2;
import K.S_2;
import K.W0_2;
import K.m0_2;

import N.E1_2;
import N.M0_2;
import androidx.compose.runtime.ScopeUpdateScope;
import N.j_2;
import androidx.compose.runtime.Composer;
import N.p_2;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function2;

import T0.h_2;
import T0.w_2;

import T2.t_2;

import V.c_2;

import Z.i_2;

import bind.ClickableKt;
import bind.BoxScopeInstance;
import bind.PaddingKt;
import bind.SizeKt;

import c3.x_2;

import u.e0_2;
import u.h0_2;
import u.k_2;

import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.ui.Alignment;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.foundation.layout.RowScopeInstance;

import y0.g_2;

public abstract class PageHeaderKt {
    /**
     * Composes m0_2.a bound to query and onChange, with an inner lambda that draws hint as text of
     * size 13; changed carries, in three-bit slots starting at bit 0, what the caller already
     * knows about query, onChange and hint.
     */
    public static final void headerSearchField(String query, Function1 onChange, final String hint, Composer composer, final int changed) {
        int dirty;
        t_2.h(query, "query");
        t_2.h(onChange, "onChange");
        t_2.h(hint, "hint");
        Composer restartComposer = composer.startRestartGroup(517788334);
        // A slot with no bits set in changed means the caller gave no change information, so the
        // composer compares the value itself: 4 marks the slot changed and 2 unchanged. The query
        // slot is masked by 6, onChange by 48 and hint by 384.
        if ((changed & 6) == 0) {
            dirty = (restartComposer.changed(query) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            // The lambda is compared with changedInstance and the strings with changed; 32 and 16
            // are the changed and unchanged marks of the second slot, 256 and 128 those of the
            // third.
            dirty |= restartComposer.changedInstance(onChange) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            dirty |= restartComposer.changed(hint) ? 256 : 128;
        }
        // Skip when no parameter changed since the last composition
        if ((dirty & 147) == 146 && restartComposer.getSkipping()) {
            // 147 keeps bit 0 plus the unchanged bit of each slot, and 146 is 2|16|128, so the
            // skip needs all three slots unchanged and bit 0 clear; for example a changed hint
            // gives 2|16|256 = 274, and 274 & 147 = 18, so the field is composed again.
            restartComposer.skipToGroupEnd();
        } else {
            if (p_2.H()) {
                p_2.Q(517788334, dirty, -1, "com.garmevex.work.ui.common.HeaderSearchField (PageHeader.kt:96)");
            }
            // The int right after restartComposer forwards the query and onChange slots at their
            // own positions (dirty & 14 and dirty & 112), ORed with fixed bits; hint's slot is not
            // forwarded because hint only reaches m0_2.a through the inner lambda.
            m0_2.a(query, onChange, PaddingKt.j(SizeKt.h(i_2.a_5, 0.0F, 1, null), h_2.f(16), h_2.f(8)), false, false, null, null, c_2.d(-995831467, true, new S2.p_2() {
                public final void content(Composer innerComposer, int innerChanged) {
                    // The lambda has a single slot, so (innerChanged & 3) == 2 means it reads
                    // unchanged with bit 0 clear and the earlier output is kept.
                    if ((innerChanged & 3) == 2 && innerComposer.getSkipping()) {
                        innerComposer.skipToGroupEnd();
                        return;
                    }
                    if (p_2.H()) {
                        p_2.Q(-995831467, innerChanged, -1, "com.garmevex.work.ui.common.HeaderSearchField.<anonymous> (PageHeader.kt:99)");
                    }
                    W0_2.b(hint, null, 0L, w_2.f(13), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, innerComposer, 3072, 0, 131062);
                    if (p_2.H()) {
                        p_2.P();
                    }
                }

                @Override
                public Object invoke(Object composerArg, Object changedArg) {
                    // Adapts the generic two-argument invoke to the typed content method and
                    // returns H_2.a on every call.
                    content((Composer) composerArg, ((Number) changedArg).intValue());
                    return H_2.a;
                }
            }, restartComposer, 54), null, null, null, null, null, false, null, null, null, true, 0, 0, null, null, null, restartComposer, (dirty & 14) | 12583296 | (dirty & 112), 12582912, 0, 8257400);
            if (p_2.H()) {
                p_2.P();
            }
        }
        // When endRestartGroup returns a scope, the lambda registered on it reruns this function
        // with the captured arguments and the original changed bits.
        ScopeUpdateScope scopeUpdateScope = restartComposer.endRestartGroup();
        if (scopeUpdateScope != null) {
            scopeUpdateScope.updateScope((scopeComposer, scopeChanged) -> restartHeaderSearchField(query, onChange, hint, changed, (Composer) scopeComposer, (Integer) scopeChanged));
        }
    }

    // Recomposes the search field with the parameters of the previous call
    public static final Unit restartHeaderSearchField(String query, Function1 onChange, String hint, int changed, Composer composer, int force) {
        // force is not used; changed is handed to M0_2.a with bit 0 set.
        headerSearchField(query, onChange, hint, composer, M0_2.a(changed | 1));
        return H_2.a;
    }

    /**
     * Composes the header: in defaults, bit 1 marks title, 2 onBackClick, 4 subtitle, 8
     * onSubtitleClick and 16 actions as omitted, while changed uses three-bit slots as in
     * headerSearchField, with five slots here.
     */
    public static final void pageHeader(final String title, Function0 onBackClick, String subtitle, Function0 onSubtitleClick, Function3 actions, Composer composer, final int changed, final int defaults) {
        int dirty = changed;
        t_2.h(title, "title");
        Composer restartComposer = composer.startRestartGroup(1813544910);
        // Each set bit of defaults marks a parameter left at its default value
        if ((defaults & 1) != 0) {
            // A defaulted parameter gets both 2 and 4 in its slot, for example 6 for title;
            // because the skip mask keeps only bit 0 and each slot's unchanged bit, 6 & 3 = 2
            // reads as unchanged.
            dirty = changed | 6;
        } else if ((changed & 6) == 0) {
            dirty = (restartComposer.changed(title) ? 4 : 2) | changed;
        }
        int backDefault = defaults & 2;
        // The per-parameter default flags are kept in locals so that replacement values are
        // applied only after the skip test, when the body actually runs.
        if (backDefault != 0) {
            dirty |= 48;
        } else if ((changed & 48) == 0) {
            dirty |= restartComposer.changedInstance(onBackClick) ? 32 : 16;
        }
        int subtitleDefault = defaults & 4;
        if (subtitleDefault != 0) {
            dirty |= 384;
        } else if ((changed & 384) == 0) {
            dirty |= restartComposer.changed(subtitle) ? 256 : 128;
        }
        int subtitleClickDefault = defaults & 8;
        if (subtitleClickDefault != 0) {
            dirty |= 3072;
        } else if ((changed & 3072) == 0) {
            dirty |= restartComposer.changedInstance(onSubtitleClick) ? 2048 : 1024;
        }
        int actionsDefault = defaults & 16;
        if (actionsDefault != 0) {
            dirty |= 24576;
        } else if ((changed & 24576) == 0) {
            dirty |= restartComposer.changedInstance(actions) ? 16384 : 8192;
        }
        // 9363 is 1|2|16|128|1024|8192 and 9362 drops the 1, so skipping needs every slot
        // unchanged or defaulted and bit 0 clear; for example, with onBackClick unchanged (16) but
        // subtitle changed (256), bit 128 is missing and the header is composed again.
        if ((dirty & 9363) == 9362 && restartComposer.getSkipping()) {
            restartComposer.skipToGroupEnd();
        } else {
            // Defaults are resolved here: the three optional values become null, which later hides
            // the back button and the subtitle, and actions becomes the lambda from
            // PageHeaderComposables.INSTANCE.defaultActions().
            if (backDefault != 0) {
                onBackClick = null;
            }
            if (subtitleDefault != 0) {
                subtitle = null;
            }
            if (subtitleClickDefault != 0) {
                onSubtitleClick = null;
            }
            if (actionsDefault != 0) {
                actions = PageHeaderComposables.INSTANCE.defaultActions();
            }
            if (p_2.H()) {
                p_2.Q(1813544910, dirty, -1, "com.garmevex.work.ui.common.PageHeader (PageHeader.kt:43)");
            }
            // The value named background is read from S_2.a with key S_2.b through the composer
            // and passed to K0_2.a along with the content lambda.
            long background = S_2.a.a(restartComposer, S_2.b).a();
            // Copies go into final locals because a Java anonymous class may only capture
            // effectively final variables, and these parameters were reassigned above.
            final Function0 backClick = onBackClick;
            final Function3 actionsContent = actions;
            final String subtitleText = subtitle;
            final Function0 subtitleClick = onSubtitleClick;
            K0_2.a(null, null, background, 0L, 0.0F, 0.0F, null, c_2.d(321625257, true, new S2.p_2() {
                public final void content(Composer innerComposer, int innerChanged) {
                    if ((innerChanged & 3) == 2 && innerComposer.getSkipping()) {
                        innerComposer.skipToGroupEnd();
                        return;
                    }
                    if (p_2.H()) {
                        p_2.Q(321625257, innerChanged, -1, "com.garmevex.work.ui.common.PageHeader.<anonymous> (PageHeader.kt:45)");
                    }
                    Modifier.Companion modifierCompanion = i_2.a_5;
                    // The box modifier chains SizeKt.h and SizeKt.k, passing 56 to the latter; the
                    // children below are placed inside it with boxScope.align.
                    Modifier modifier = SizeKt.k(SizeKt.h(modifierCompanion, 0.0F, 1, null), h_2.f(56), 0.0F, 2, null);
                    Z.c_2.a_2 alignmentCompanion = Z.c_2.a;

                    // Box holding the back button, the titles and the actions
                    MeasurePolicy boxPolicy = u.e_2.h(alignmentCompanion.o(), false);
                    int boxHash = j_2.a(innerComposer, 0);
                    CompositionLocalMap boxLocals = innerComposer.getCurrentCompositionLocalMap();
                    Modifier boxModifier = Z.h_2.e(innerComposer, modifier);
                    g_2.a_2 uiNode = g_2.k0;
                    Function0 boxFactory = uiNode.a();
                    if (innerComposer.getApplier() == null) {
                        j_2.c();
                    }
                    // Each layout node here is emitted the same way: startReusableNode, then
                    // createNode from the factory when inserting or useNode to reuse the existing
                    // node, then measure policy, composition locals, composite hash and modifier
                    // are set through the updater. Each startReusableNode is matched by an
                    // endNode, nested as box, column, optional subtitle row, then actions row.
                    innerComposer.startReusableNode();
                    if (innerComposer.getInserting()) {
                        innerComposer.createNode(boxFactory);
                    } else {
                        innerComposer.useNode();
                    }
                    Composer boxUpdater = E1_2.a(innerComposer);
                    E1_2.b(boxUpdater, boxPolicy, uiNode.c());
                    E1_2.b(boxUpdater, boxLocals, uiNode.e());
                    Function2 boxHashSetter = uiNode.b();
                    // The hash is written only when inserting or when it differs from the
                    // remembered value, so a recomposition with the same hash does not apply it
                    // again.
                    if (boxUpdater.getInserting() || !t_2.c(boxUpdater.rememberedValue(), Integer.valueOf(boxHash))) {
                        boxUpdater.updateRememberedValue(Integer.valueOf(boxHash));
                        boxUpdater.apply(Integer.valueOf(boxHash), boxHashSetter);
                    }
                    E1_2.b(boxUpdater, boxModifier, uiNode.d());
                    BoxScope boxScope = BoxScopeInstance.a;
                    // The conditional back button lives in its own replace group, so adding or
                    // removing it does not shift the groups that follow.
                    innerComposer.startReplaceGroup(-79611066);
                    if (backClick != null) {
                        // The button is aligned with alignmentCompanion.h(), padded by 4, and
                        // draws backButtonContent() as its content.
                        O_2.a(backClick, PaddingKt.m(boxScope.align(modifierCompanion, alignmentCompanion.h()), h_2.f(4), 0.0F, 0.0F, 0.0F, 14, null), false, null, null, PageHeaderComposables.INSTANCE.backButtonContent(), innerComposer, 196608, 28);
                    }
                    innerComposer.endReplaceGroup();

                    // Column with the title and the optional subtitle
                    Modifier columnModifier = PaddingKt.k(boxScope.align(modifierCompanion, alignmentCompanion.e()), h_2.f(84), 0.0F, 2, null);
                    Alignment.Horizontal start = alignmentCompanion.g();
                    u.c_2 arrangement = u.c_2.a;
                    MeasurePolicy columnPolicy = u.h_2.a(arrangement.f(), start, innerComposer, 48);
                    int columnHash = j_2.a(innerComposer, 0);
                    CompositionLocalMap columnLocals = innerComposer.getCurrentCompositionLocalMap();
                    Modifier columnMaterialized = Z.h_2.e(innerComposer, columnModifier);
                    Function0 columnFactory = uiNode.a();
                    if (innerComposer.getApplier() == null) {
                        j_2.c();
                    }
                    innerComposer.startReusableNode();
                    if (innerComposer.getInserting()) {
                        innerComposer.createNode(columnFactory);
                    } else {
                        innerComposer.useNode();
                    }
                    Composer columnUpdater = E1_2.a(innerComposer);
                    E1_2.b(columnUpdater, columnPolicy, uiNode.c());
                    E1_2.b(columnUpdater, columnLocals, uiNode.e());
                    Function2 columnHashSetter = uiNode.b();
                    if (columnUpdater.getInserting() || !t_2.c(columnUpdater.rememberedValue(), Integer.valueOf(columnHash))) {
                        columnUpdater.updateRememberedValue(Integer.valueOf(columnHash));
                        columnUpdater.apply(Integer.valueOf(columnHash), columnHashSetter);
                    }
                    E1_2.b(columnUpdater, columnMaterialized, uiNode.d());
                    ColumnScopeInstance columnScope = k_2.a;
                    long titleSize = w_2.f(18);
                    FontWeight titleWeight = M0.p_2.b.d();
                    S0.t_2.a_2 overflowCompanion = S0.t_2.a;
                    int titleOverflow = overflowCompanion.b();
                    // The title is drawn at size 18 with the weight from M0.p_2.b.d() and the
                    // overflow value from overflowCompanion.b().
                    W0_2.b(title, null, 0L, titleSize, null, titleWeight, null, 0L, null, S0.j_2.h(S0.j_2.b.a()), 0L, titleOverflow, false, 1, 0, null, null, innerComposer, 199680, 3120, 120278);
                    innerComposer.startReplaceGroup(1824263640);
                    // The subtitle row appears only when subtitleText is non-null and x_2.X
                    // returns false for it; with no subtitle, nothing is drawn even if
                    // onSubtitleClick is set.
                    if (subtitleText != null && !x_2.X(subtitleText)) {
                        Modifier clickModifier;
                        if (subtitleClick != null) {
                            // Only a subtitle with a click handler gets ClickableKt.d around it;
                            // otherwise the plain companion is used, so then() adds nothing.
                            clickModifier = ClickableKt.d(modifierCompanion, false, null, null, subtitleClick, 7, null);
                        } else {
                            clickModifier = modifierCompanion;
                        }
                        Modifier subtitleModifier = modifierCompanion.then(clickModifier);
                        Alignment.Vertical center = alignmentCompanion.i();
                        MeasurePolicy subtitlePolicy = e0_2.b(arrangement.e(), center, innerComposer, 48);
                        int subtitleHash = j_2.a(innerComposer, 0);
                        CompositionLocalMap subtitleLocals = innerComposer.getCurrentCompositionLocalMap();
                        Modifier subtitleMaterialized = Z.h_2.e(innerComposer, subtitleModifier);
                        Function0 subtitleFactory = uiNode.a();
                        if (innerComposer.getApplier() == null) {
                            j_2.c();
                        }
                        innerComposer.startReusableNode();
                        if (innerComposer.getInserting()) {
                            innerComposer.createNode(subtitleFactory);
                        } else {
                            innerComposer.useNode();
                        }
                        Composer subtitleUpdater = E1_2.a(innerComposer);
                        E1_2.b(subtitleUpdater, subtitlePolicy, uiNode.c());
                        E1_2.b(subtitleUpdater, subtitleLocals, uiNode.e());
                        Function2 subtitleHashSetter = uiNode.b();
                        if (subtitleUpdater.getInserting() || !t_2.c(subtitleUpdater.rememberedValue(), Integer.valueOf(subtitleHash))) {
                            subtitleUpdater.updateRememberedValue(Integer.valueOf(subtitleHash));
                            subtitleUpdater.apply(Integer.valueOf(subtitleHash), subtitleHashSetter);
                        }
                        E1_2.b(subtitleUpdater, subtitleMaterialized, uiNode.d());
                        RowScopeInstance rowScope = h0_2.a;
                        long subtitleSize = w_2.f(11);
                        int subtitleOverflow = overflowCompanion.b();
                        S_2 theme = S_2.a;
                        int themeKey = S_2.b;
                        // Subtitle text uses size 11 and the theme's B() value, the same value
                        // later given to the icon.
                        W0_2.b(subtitleText, null, theme.a(innerComposer, themeKey).B(), subtitleSize, null, null, null, 0L, null, null, 0L, subtitleOverflow, false, 1, 0, null, null, innerComposer, 3072, 3120, 120818);
                        innerComposer.startReplaceGroup(-2099231124);
                        // The trailing icon, sized 14 and with a fixed content description string,
                        // is drawn only for a clickable subtitle, inside its own replace group.
                        if (subtitleClick != null) {
                            P_2.b(E_2.a(H.a_2.a), "切换", SizeKt.p(modifierCompanion, h_2.f(14)), theme.a(innerComposer, themeKey).B(), innerComposer, 432, 0);
                        }
                        innerComposer.endReplaceGroup();
                        // This endNode closes the subtitle row; the one after the outer replace
                        // group ends closes the column.
                        innerComposer.endNode();
                    }
                    innerComposer.endReplaceGroup();
                    innerComposer.endNode();

                    // Row with the caller's actions
                    Modifier actionsModifier = PaddingKt.m(boxScope.align(modifierCompanion, alignmentCompanion.f()), 0.0F, 0.0F, h_2.f(4), 0.0F, 11, null);
                    Alignment.Vertical actionsCenter = alignmentCompanion.i();
                    MeasurePolicy actionsPolicy = e0_2.b(arrangement.e(), actionsCenter, innerComposer, 48);
                    int actionsHash = j_2.a(innerComposer, 0);
                    CompositionLocalMap actionsLocals = innerComposer.getCurrentCompositionLocalMap();
                    Modifier actionsMaterialized = Z.h_2.e(innerComposer, actionsModifier);
                    Function0 actionsFactory = uiNode.a();
                    if (innerComposer.getApplier() == null) {
                        j_2.c();
                    }
                    innerComposer.startReusableNode();
                    if (innerComposer.getInserting()) {
                        innerComposer.createNode(actionsFactory);
                    } else {
                        innerComposer.useNode();
                    }
                    Composer actionsUpdater = E1_2.a(innerComposer);
                    E1_2.b(actionsUpdater, actionsPolicy, uiNode.c());
                    E1_2.b(actionsUpdater, actionsLocals, uiNode.e());
                    Function2 actionsHashSetter = uiNode.b();
                    if (actionsUpdater.getInserting() || !t_2.c(actionsUpdater.rememberedValue(), Integer.valueOf(actionsHash))) {
                        actionsUpdater.updateRememberedValue(Integer.valueOf(actionsHash));
                        actionsUpdater.apply(Integer.valueOf(actionsHash), actionsHashSetter);
                    }
                    E1_2.b(actionsUpdater, actionsMaterialized, uiNode.d());
                    // actionsContent is invoked with the row scope h0_2.a as receiver and 6 as its
                    // changed value, so its content is emitted inside the actions row node.
                    actionsContent.invoke(h0_2.a, innerComposer, 6);
                    innerComposer.endNode();
                    // The first endNode closes the actions row and the second closes the outer box
                    // opened at the top of this lambda.
                    innerComposer.endNode();
                    if (p_2.H()) {
                        p_2.P();
                    }
                }

                @Override
                public Object invoke(Object composerArg, Object changedArg) {
                    content((Composer) composerArg, ((Number) changedArg).intValue());
                    return H_2.a;
                }
            }, restartComposer, 54), restartComposer, 12582912, 123);
            if (p_2.H()) {
                p_2.P();
            }
        }
        ScopeUpdateScope scopeUpdateScope = restartComposer.endRestartGroup();
        if (scopeUpdateScope != null) {
            // These copies hold the resolved values, so a rerun gets null or the default actions
            // lambda where defaults applied, alongside the same defaults mask.
            final Function0 lastBackClick = onBackClick;
            final String lastSubtitle = subtitle;
            final Function0 lastSubtitleClick = onSubtitleClick;
            final Function3 lastActions = actions;
            scopeUpdateScope.updateScope((scopeComposer, scopeChanged) -> restartPageHeader(title, lastBackClick, lastSubtitle, lastSubtitleClick, lastActions, changed, defaults, (Composer) scopeComposer, (Integer) scopeChanged));
        }
    }

    // Recomposes the header with the parameters of the previous call
    public static final Unit restartPageHeader(String title, Function0 onBackClick, String subtitle, Function0 onSubtitleClick, Function3 actions, int changed, int defaults, Composer composer, int force) {
        // force is not used; changed is passed with bit 0 set through M0_2.a, and defaults is
        // passed unchanged, so omitted parameters are resolved the same way again.
        pageHeader(title, onBackClick, subtitle, onSubtitleClick, actions, composer, M0_2.a(changed | 1), defaults);
        return H_2.a;
    }

    /**
     * Composes O_2.a with onToggle and an inner lambda that draws one of two icons chosen by
     * selected, with a fixed content description string.
     */
    public static final void searchAction(final boolean selected, final Function0 onToggle, Composer composer, final int changed) {
        int dirty;
        t_2.h(onToggle, "onToggle");
        Composer restartComposer = composer.startRestartGroup(-1482885436);
        if ((changed & 6) == 0) {
            dirty = changed | (restartComposer.changed(selected) ? 4 : 2);
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            dirty |= restartComposer.changedInstance(onToggle) ? 32 : 16;
        }
        // The skip test is inverted here: with 19 = 1|2|16 and 18 = 2|16, the body runs when
        // either slot is not unchanged, when bit 0 is set, or when the composer is not skipping.
        if ((dirty & 19) != 18 || !restartComposer.getSkipping()) {
            if (p_2.H()) {
                p_2.Q(-1482885436, dirty, -1, "com.garmevex.work.ui.common.SearchAction (PageHeader.kt:88)");
            }
            O_2.a(onToggle, null, false, null, null, c_2.d(-289093215, true, new S2.p_2() {
                public final void content(Composer innerComposer, int innerChanged) {
                    if ((innerChanged & 3) == 2 && innerComposer.getSkipping()) {
                        innerComposer.skipToGroupEnd();
                        return;
                    }
                    if (p_2.H()) {
                        p_2.Q(-289093215, innerChanged, -1, "com.garmevex.work.ui.common.SearchAction.<anonymous> (PageHeader.kt:90)");
                    }
                    // selected picks v_2.a, otherwise i0_2.a, each applied to H.a_2.a.
                    P_2.b(selected ? v_2.a(H.a_2.a) : i0_2.a(H.a_2.a), "搜索", null, 0L, innerComposer, 48, 12);
                    if (p_2.H()) {
                        p_2.P();
                    }
                }

                @Override
                public Object invoke(Object composerArg, Object changedArg) {
                    content((Composer) composerArg, ((Number) changedArg).intValue());
                    return H_2.a;
                }
            }, restartComposer, 54), restartComposer, ((dirty >> 3) & 14) | 196608, 30);
            if (p_2.H()) {
                p_2.P();
            }
        } else {
            restartComposer.skipToGroupEnd();
        }
        ScopeUpdateScope scopeUpdateScope = restartComposer.endRestartGroup();
        if (scopeUpdateScope != null) {
            scopeUpdateScope.updateScope((scopeComposer, scopeChanged) -> restartSearchAction(selected, onToggle, changed, (Composer) scopeComposer, (Integer) scopeChanged));
        }
    }

    // Recomposes the search action with the parameters of the previous call
    public static final Unit restartSearchAction(boolean selected, Function0 onToggle, int changed, Composer composer, int force) {
        // force is not used; the captured selected and onToggle are passed back, and changed is
        // handed to M0_2.a with bit 0 set.
        searchAction(selected, onToggle, composer, M0_2.a(changed | 1));
        return H_2.a;
    }
}
