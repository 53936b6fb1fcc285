/*
 * Renders an organization's profile tab and its edit dialog with Jetpack Compose. orgInfoTab shows
 * a loading or empty message when the UI state has no org. Otherwise it shows a scrolling column
 * with a header, an edit button for admins and five labelled rows from infoRow. A remembered
 * boolean controls the dialog: openEditor sets it and dismissEditor clears it. A save hands a
 * trimmed UpdateOrgRequest to OrgViewModel.updateOrg with closeEditor as the completion callback.
 * editOrgDialog keeps six remembered text states seeded from the org and edits them through
 * editField, which truncates input per field; each composable registers a restart lambda that
 * re-enters it with the force bit set.
 */
package app.company.invite;

import app.org.switcher.OrgSwitcherSheetKt;

import kotlin.Unit;

import K.E_2;
import K.S_2;
import K.TextKt;
import K.m0_2;

import N.Updater;
import N.RecomposeScopeImplKt;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import N.ComposablesKt;
import androidx.compose.runtime.Composer;
import N.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.CompositionLocalMap;
import N.o1_2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import T0.Dp;
import T0.w_2;

import T2.Intrinsics;

import androidx.compose.ui.Modifier;

import bind.PaddingKt;
import bind.SizeKt;

import c3.StringsKt;
import c3.z_2;

import com.garmevex.work.core.net.MyOrgDto;
import com.garmevex.work.core.net.UpdateOrgRequest;

import u.Arrangement;
import u.e0_2;
import u.j0_2;
import u.k_2;

import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.Alignment;
import androidx.compose.foundation.layout.RowScopeInstance;

import y0.ComposeUiNode;

public abstract class OrgInfoTabKt {
    /**
     * Writes value into state; any composable that read this state during composition is scheduled
     * to recompose. The string is stored as given, with no trimming or length check.
     */
    public static final void setStateValue(MutableState state, String value) {
        state.setValue(value);
    }

    // Dismissing is ignored while a save is running.
    public static final Unit runIfFalse(boolean flag, Function0 action) {
        // flag is the busy value captured when editOrgDialog built this lambda, and that lambda is
        // rebuilt whenever busy or onDismiss is reported different, so the check follows the busy
        // value of the latest composition. Returning Unit lets the call serve as a Function0 body.
        if (!flag) {
            action.invoke();
        }
        return Unit.INSTANCE;
    }

    /**
     * Restart entry for editOrgDialog. The composer-supplied flags2 is ignored and the original
     * flags are reused with bit 0 set, which forces the call to recompose instead of skipping. The
     * Unit result matches the lambda shape that updateScope expects.
     */
    public static final Unit editOrgDialogAt(MyOrgDto org, boolean flag, Function1 onSave, Function0 onDismiss, int flags, Composer composer, int flags2) {
        editOrgDialog(org, flag, onSave, onDismiss, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
        return Unit.INSTANCE;
    }

    /**
     * Draws one read-only row: a 12 sp label, a call sized at 2 dp, then the value at 14 sp, all
     * inside a padded column, followed by one more call outside the column with a half-dp
     * argument. flags carries the caller's change bits, three per parameter: bits 1-3 belong to
     * label, bits 4-6 to value, and bit 0 is the force flag.
     */
    public static final void infoRow(String label, String value, Composer composer, int flags) {
        int flags2 = flags;
        Composer comp = composer.startRestartGroup(-249519991);
        // When the caller left label's slot undetermined (zero), it is compared here, where 4
        // means different and 2 means the same. The next line does the same for value, using 32
        // and 16 in its slot.
        if ((flags & 6) == 0) {
            flags2 = (comp.changed(label) ? 4 : 2) | flags;
        }
        int flags3 = (flags & 0x30) == 0 ? flags2 | (comp.changed(value) ? 32 : 16) : flags2;
        // Skips only when both slots report same or static (0x12 = 2 | 16) and the force bit is
        // clear. For example, flags3 = 18 with a skipping composer reuses the previous output,
        // while 19 (forced) or 20 (label different) recomposes.
        if ((flags3 & 0x13) == 18 && comp.getSkipping()) {
            comp.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-249519991, flags3, -1, "com.garmevex.work.ui.company.InfoRow (OrgInfoTab.kt:96)");
            }
            Modifier.Companion modifierCompanion = Modifier.Companion;
            Modifier sizeModifier = SizeKt.h(modifierCompanion, 0.0F, 1, null);
            float padding20 = 20;
            Modifier paddedModifier = PaddingKt.j(sizeModifier, Dp.f(padding20), Dp.f(10));
            MeasurePolicy columnPolicy = u.h_2.a(Arrangement.INSTANCE.getTop(), Z.Alignment.Companion.getStart(), comp, 0);
            int groupKey = ComposablesKt.getCurrentCompositeKeyHash(comp, 0);
            CompositionLocalMap compositionLocals = comp.getCurrentCompositionLocalMap();
            Modifier materialized = Z.h_2.e(comp, paddedModifier);
            ComposeUiNode.Companion uiNode = ComposeUiNode.Companion;
            Function0 factory = uiNode.getConstructor();
            // A null applier means this composable runs outside a node tree; that case is reported
            // through invalidApplier before any node is started.
            if (comp.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            // Every layout block in this file follows the same node protocol. It calls startNode,
            // creates the node only while inserting and reuses it otherwise, then pushes measure
            // policy, composition locals, key hash and modifier through the Updater, and finishes
            // with endNode. The key hash is re-applied only when inserting or when it differs from
            // the value remembered for the node.
            comp.startNode();
            if (comp.getInserting()) {
                comp.createNode(factory);
            } else {
                comp.useNode();
            }
            Composer updater = Updater.a(comp);
            Updater.b(updater, columnPolicy, uiNode.getSetMeasurePolicy());
            Updater.b(updater, compositionLocals, uiNode.getSetResolvedCompositionLocals());
            Function2 setHash = uiNode.getSetCompositeKeyHash();
            if (updater.getInserting() || !Intrinsics.areEqual(updater.rememberedValue(), groupKey)) {
                updater.updateRememberedValue(groupKey);
                updater.apply(groupKey, setHash);
            }
            Updater.b(updater, materialized, uiNode.getSetModifier());
            ColumnScopeInstance columnScope = k_2.a;
            long sp12 = w_2.f(12);
            S_2 materialTheme = S_2.a;
            int stable = S_2.b;
            long labelColor = materialTheme.a(comp, stable).B();
            // flags3 & 0xe forwards label's own change bits, so the text call can skip when the
            // label is unchanged.
            TextKt.b(label, null, labelColor, sp12, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, comp, flags3 & 0xe | 0xc00, 0, 131058);
            j0_2.a(SizeKt.i(modifierCompanion, Dp.f(2)), comp, 6);
            // isBlank treats empty and whitespace-only text alike, so a value of "  " shows the
            // placeholder. The second isBlank check picks the colour: a blank value reuses the
            // label's colour call and a filled one uses the other theme colour. Each branch sits
            // in its own keyed replace group, so switching between them does not mix slots.
            String valueText = StringsKt.isBlank(value) ? "未填写" : value;
            long sp14 = w_2.f(14);
            long valueColor;
            if (StringsKt.isBlank(value)) {
                comp.startReplaceGroup(-1281642405);
                valueColor = materialTheme.a(comp, stable).B();
                comp.endReplaceGroup();
            } else {
                comp.startReplaceGroup(-1281640364);
                valueColor = materialTheme.a(comp, stable).A();
                comp.endReplaceGroup();
            }
            TextKt.b(valueText, null, valueColor, sp14, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, comp, 3072, 0, 131058);
            // endNode closes the column before the half-dp call. That call is therefore laid out
            // by this row's parent, below the column, with the 20 dp padding passed through
            // PaddingKt.k.
            comp.endNode();
            float halfDp = Dp.f((float) 0.5);
            E_2.a(PaddingKt.k(modifierCompanion, Dp.f(padding20), 0.0F, 2, null), halfDp, 0L, comp, 54, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        // A null scope means the runtime needs no restart for this group. Otherwise the lambda
        // lets the runtime re-run only this row, passing the original flags to infoRowAt.
        ScopeUpdateScope scope = comp.endRestartGroup();
        if (scope != null) {
            scope.updateScope((nextComposer, nextFlags) -> infoRowAt(label, value, flags, (Composer) nextComposer, (Integer) nextFlags));
        }
    }

    /**
     * Restart entry for infoRow. It re-runs infoRow with the caller's original flags plus the
     * force bit, and ignores the composer's own flags2.
     */
    public static final Unit infoRowAt(String label, String value, int flags, Composer composer, int flags2) {
        infoRow(label, value, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
        return Unit.INSTANCE;
    }

    /**
     * Entry point of the tab: ui supplies the org and the loading, busy and admin flags, and vm
     * receives updates. Both are compared by instance identity (changedInstance) rather than
     * equals, so a new but equal UiState still counts as changed.
     */
    public static final void orgInfoTab(OrgViewModel.UiState ui, OrgViewModel vm, Composer composer, int flags) {
        int flags2 = flags;
        Intrinsics.checkNotNullParameter(ui, "ui");
        Intrinsics.checkNotNullParameter(vm, "vm");
        Composer comp = composer.startRestartGroup(1149595284);
        if ((flags & 6) == 0) {
            flags2 = (comp.changedInstance(ui) ? 4 : 2) | flags;
        }
        if ((flags & 0x30) == 0) {
            flags2 |= comp.changedInstance(vm) ? 32 : 16;
        }
        // Same skip test as infoRow: 18 means both ui and vm reported the same, with no force bit
        // set.
        if ((flags2 & 0x13) == 18 && comp.getSkipping()) {
            comp.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1149595284, flags2, -1, "com.garmevex.work.ui.company.OrgInfoTab (OrgInfoTab.kt:41)");
            }
            MyOrgDto org = ui.getOrg();
            // The editing flag is remembered in this group. It is created as false on first
            // composition, kept across recompositions, and lost when the tab leaves composition,
            // so a recreated tab starts with the dialog closed.
            comp.startReplaceGroup(-851034779);
            Object rememberedEditing = comp.rememberedValue();
            Composer.Companion composerCompanion = Composer.Companion;
            if (rememberedEditing == composerCompanion.getEmpty()) {
                rememberedEditing = o1_2.j(Boolean.FALSE, null, 2, null);
                comp.updateRememberedValue(rememberedEditing);
            }
            MutableState editing = (MutableState) rememberedEditing;
            comp.endReplaceGroup();
            // This group wraps the empty-state branch, and both paths must close it: the null path
            // before its early return, and the normal path right after the if.
            comp.startReplaceGroup(-851033256);
            if (org == null) {
                Modifier emptyModifier = PaddingKt.i(SizeKt.f(Modifier.Companion, 0.0F, 1, null), Dp.f(24));
                MeasurePolicy emptyPolicy = u.h_2.a(Arrangement.INSTANCE.getTop(), Z.Alignment.Companion.getStart(), comp, 0);
                int emptyKey = ComposablesKt.getCurrentCompositeKeyHash(comp, 0);
                CompositionLocalMap emptyLocals = comp.getCurrentCompositionLocalMap();
                Modifier emptyMaterialized = Z.h_2.e(comp, emptyModifier);
                ComposeUiNode.Companion emptyNode = ComposeUiNode.Companion;
                Function0 emptyFactory = emptyNode.getConstructor();
                if (comp.getApplier() == null) {
                    ComposablesKt.invalidApplier();
                }
                comp.startNode();
                if (comp.getInserting()) {
                    comp.createNode(emptyFactory);
                } else {
                    comp.useNode();
                }
                Composer emptyUpdater = Updater.a(comp);
                Updater.b(emptyUpdater, emptyPolicy, emptyNode.getSetMeasurePolicy());
                Updater.b(emptyUpdater, emptyLocals, emptyNode.getSetResolvedCompositionLocals());
                Function2 emptyHash = emptyNode.getSetCompositeKeyHash();
                if (emptyUpdater.getInserting() || !Intrinsics.areEqual(emptyUpdater.rememberedValue(), emptyKey)) {
                    emptyUpdater.updateRememberedValue(emptyKey);
                    emptyUpdater.apply(emptyKey, emptyHash);
                }
                Updater.b(emptyUpdater, emptyMaterialized, emptyNode.getSetModifier());
                ColumnScopeInstance emptyColumnScope = k_2.a;
                // With no org, isLoading chooses between the loading text and the empty text.
                String emptyText = ui.isLoading() ? "加载中…" : "暂无企业信息";
                long sp13 = w_2.f(13);
                TextKt.b(emptyText, null, S_2.a.a(comp, S_2.b).B(), sp13, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, comp, 3072, 0, 131058);
                comp.endNode();
                comp.endReplaceGroup();
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                // The early return must still end the restart group and register a restart lambda,
                // or the composer's group stack would be left open. orgInfoTabAlt does the same as
                // orgInfoTabAt.
                ScopeUpdateScope emptyScope = comp.endRestartGroup();
                if (emptyScope != null) {
                    emptyScope.updateScope((nextComposer, nextFlags) -> orgInfoTabAlt(ui, vm, flags, (Composer) nextComposer, (Integer) nextFlags));
                }
                return;
            }
            comp.endReplaceGroup();
            Modifier.Companion modifierCompanion = Modifier.Companion;
            // rememberScrollState(0, …) keeps the scroll position across recompositions, starting
            // from offset 0.
            Modifier scrollModifier = bind.ScrollKt.f(SizeKt.f(modifierCompanion, 0.0F, 1, null), bind.ScrollKt.rememberScrollState(0, comp, 0, 1), false, null, false, 14, null);
            androidx.compose.foundation.layout.Arrangement.Vertical topArrangement = Arrangement.INSTANCE.getTop();
            Z.Alignment.Companion alignmentCompanion = Z.Alignment.Companion;
            MeasurePolicy columnPolicy = u.h_2.a(topArrangement, alignmentCompanion.getStart(), comp, 0);
            int columnKey = ComposablesKt.getCurrentCompositeKeyHash(comp, 0);
            CompositionLocalMap columnLocals = comp.getCurrentCompositionLocalMap();
            Modifier columnMaterialized = Z.h_2.e(comp, scrollModifier);
            ComposeUiNode.Companion columnNode = ComposeUiNode.Companion;
            Function0 columnFactory = columnNode.getConstructor();
            if (comp.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            comp.startNode();
            if (comp.getInserting()) {
                comp.createNode(columnFactory);
            } else {
                comp.useNode();
            }
            Composer columnUpdater = Updater.a(comp);
            Updater.b(columnUpdater, columnPolicy, columnNode.getSetMeasurePolicy());
            Updater.b(columnUpdater, columnLocals, columnNode.getSetResolvedCompositionLocals());
            Function2 columnHash = columnNode.getSetCompositeKeyHash();
            if (columnUpdater.getInserting() || !Intrinsics.areEqual(columnUpdater.rememberedValue(), columnKey)) {
                columnUpdater.updateRememberedValue(columnKey);
                columnUpdater.apply(columnKey, columnHash);
            }
            Updater.b(columnUpdater, columnMaterialized, columnNode.getSetModifier());
            ColumnScopeInstance columnScope = k_2.a;
            Modifier headerModifier = PaddingKt.i(SizeKt.h(modifierCompanion, 0.0F, 1, null), Dp.f(20));
            Alignment.Vertical verticalAlignment = alignmentCompanion.i();
            MeasurePolicy rowPolicy = e0_2.b(Arrangement.INSTANCE.e(), verticalAlignment, comp, 48);
            int rowKey = ComposablesKt.getCurrentCompositeKeyHash(comp, 0);
            CompositionLocalMap rowLocals = comp.getCurrentCompositionLocalMap();
            Modifier rowMaterialized = Z.h_2.e(comp, headerModifier);
            Function0 rowFactory = columnNode.getConstructor();
            if (comp.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            comp.startNode();
            if (comp.getInserting()) {
                comp.createNode(rowFactory);
            } else {
                comp.useNode();
            }
            Composer rowUpdater = Updater.a(comp);
            Updater.b(rowUpdater, rowPolicy, columnNode.getSetMeasurePolicy());
            Updater.b(rowUpdater, rowLocals, columnNode.getSetResolvedCompositionLocals());
            Function2 rowHash = columnNode.getSetCompositeKeyHash();
            if (rowUpdater.getInserting() || !Intrinsics.areEqual(rowUpdater.rememberedValue(), rowKey)) {
                rowUpdater.updateRememberedValue(rowKey);
                rowUpdater.apply(rowKey, rowHash);
            }
            Updater.b(rowUpdater, rowMaterialized, columnNode.getSetModifier());
            RowScopeInstance rowScope = u.h0_2.a;
            // OrgAvatar receives the raw name, so a blank name still reaches the avatar even
            // though the text below swaps in a placeholder.
            OrgSwitcherSheetKt.OrgAvatar(org.getName(), 56, comp, 48);
            j0_2.a(SizeKt.t(modifierCompanion, Dp.f(14)), comp, 6);
            Modifier weightModifier = u.g0_2.b(rowScope, modifierCompanion, 1.0F, false, 2, null);
            MeasurePolicy infoPolicy = u.h_2.a(Arrangement.INSTANCE.getTop(), alignmentCompanion.getStart(), comp, 0);
            int infoKey = ComposablesKt.getCurrentCompositeKeyHash(comp, 0);
            CompositionLocalMap infoLocals = comp.getCurrentCompositionLocalMap();
            Modifier infoMaterialized = Z.h_2.e(comp, weightModifier);
            Function0 infoFactory = columnNode.getConstructor();
            if (comp.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            comp.startNode();
            if (comp.getInserting()) {
                comp.createNode(infoFactory);
            } else {
                comp.useNode();
            }
            Composer infoUpdater = Updater.a(comp);
            Updater.b(infoUpdater, infoPolicy, columnNode.getSetMeasurePolicy());
            Updater.b(infoUpdater, infoLocals, columnNode.getSetResolvedCompositionLocals());
            Function2 infoHash = columnNode.getSetCompositeKeyHash();
            if (infoUpdater.getInserting() || !Intrinsics.areEqual(infoUpdater.rememberedValue(), infoKey)) {
                infoUpdater.updateRememberedValue(infoKey);
                infoUpdater.apply(infoKey, infoHash);
            }
            Updater.b(infoUpdater, infoMaterialized, columnNode.getSetModifier());
            String name = org.getName();
            // A blank name shows the unnamed-company placeholder at 18 sp; a real name is shown
            // untrimmed.
            TextKt.b(StringsKt.isBlank(name) ? "未命名企业" : name, null, 0L, w_2.f(18), null, M0.p_2.b.d(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, comp, 199680, 0, 131030);
            // The member count and role label are joined around a fixed separator. With 12 members
            // and a role label R, the line reads "12 人 · 我是R"; orgRoleLabel receives the whole
            // org.
            String memberLine = org.getMemberCount() + " 人 · 我是" + OrgSwitcherSheetKt.orgRoleLabel(org);
            long sp12 = w_2.f(12);
            TextKt.b(memberLine, null, S_2.a.a(comp, S_2.b).B(), sp12, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, comp, 3072, 0, 131058);
            comp.endNode();
            // This outer group is entered whether or not the user is an admin, so the slot layout
            // after it stays the same when isAdmin flips.
            comp.startReplaceGroup(181658625);
            if (ui.isAdmin()) {
                comp.startReplaceGroup(181660404);
                // The edit callback is remembered once, with no keys, because it captures only
                // editing, which is itself remembered and never replaced.
                Object editAction = comp.rememberedValue();
                if (editAction == composerCompanion.getEmpty()) {
                    MutableState editState = editing;
                    editAction = (Function0) () -> openEditor(editState);
                    comp.updateRememberedValue(editAction);
                }
                Function0 editCallback = (Function0) editAction;
                comp.endReplaceGroup();
                // The edit button is disabled while ui.isBusy() is true, and its label comes from
                // OrgInfoTabSingletons.
                K.k_2.b(editCallback, null, !ui.isBusy(), null, null, null, null, null, null, OrgInfoTabSingletons.INSTANCE.getEditButtonLabel(), comp, 805306374, 506);
            }
            comp.endReplaceGroup();
            // Closes the header row; the calls after it are direct children of the scrolling
            // column.
            comp.endNode();
            E_2.a(null, Dp.f((float) 0.5), 0L, comp, 48, 5);
            // Five rows appear in fixed order. Flags 6 marks each literal label as static in
            // infoRow's change mask, so only the value is compared. The company name is not
            // repeated here because the header already shows it.
            infoRow("所属行业", org.getIndustry(), comp, 6);
            infoRow("公司规模", org.getCompanySize(), comp, 6);
            infoRow("公司地址", org.getAddress(), comp, 6);
            infoRow("联系电话", org.getContactPhone(), comp, 6);
            infoRow("公司简介", org.getIntro(), comp, 6);
            j0_2.a(SizeKt.i(modifierCompanion, Dp.f(24)), comp, 6);
            comp.endNode();
            // The dialog is composed only while editing is true. When editing turns false, the
            // dialog leaves composition and its remembered field states are dropped, so the next
            // opening reseeds them from the current org.
            if (isEditing(editing)) {
                boolean busy = ui.isBusy();
                comp.startReplaceGroup(-850984300);
                // submitAction captures vm, so it is rebuilt when vm is a different instance;
                // editing is stable and needs no key.
                boolean changedVm = comp.changedInstance(vm);
                Object submitAction = comp.rememberedValue();
                if (changedVm || submitAction == composerCompanion.getEmpty()) {
                    MutableState editState1 = editing;
                    // Saving does not clear editing here. The dialog stays open until OrgViewModel
                    // invokes the completion lambda passed in submitUpdate.
                    submitAction = (Function1) request -> submitUpdate(vm, editState1, (UpdateOrgRequest) request);
                    comp.updateRememberedValue(submitAction);
                }
                Function1 onSave = (Function1) submitAction;
                comp.endReplaceGroup();
                comp.startReplaceGroup(-850981929);
                Object dismissAction = comp.rememberedValue();
                if (dismissAction == composerCompanion.getEmpty()) {
                    MutableState editState1 = editing;
                    // Dismissal clears editing directly; editOrgDialog wraps this lambda so that
                    // it is ignored while busy.
                    dismissAction = (Function0) () -> dismissEditor(editState1);
                    comp.updateRememberedValue(dismissAction);
                }
                Function0 onDismiss = (Function0) dismissAction;
                comp.endReplaceGroup();
                // 3072 sets onDismiss's slot to static, since that lambda is remembered without
                // keys; org, busy and onSave are compared inside editOrgDialog.
                editOrgDialog(org, busy, onSave, onDismiss, comp, 3072);
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope scope = comp.endRestartGroup();
        if (scope != null) {
            scope.updateScope((nextComposer, nextFlags) -> orgInfoTabAt(ui, vm, flags, (Composer) nextComposer, (Integer) nextFlags));
        }
    }

    /**
     * Unboxes the stored Boolean, so the state must hold a non-null Boolean, as the one created in
     * orgInfoTab does.
     */
    public static final boolean isEditing(MutableState state) {
        return (Boolean) state.getValue();
    }

    public static final Unit openEditor(MutableState state) {
        setEditingState(state, true);
        return Unit.INSTANCE;
    }

    /**
     * req must be non-null. The dialog closes only when vm invokes the callback; until then
     * editing stays true and the dialog remains shown.
     */
    public static final Unit submitUpdate(OrgViewModel vm, MutableState state, UpdateOrgRequest req) {
        Intrinsics.checkNotNullParameter(req, "req");
        vm.updateOrg(req, () -> closeEditor(state));
        return Unit.INSTANCE;
    }

    public static final Unit closeEditor(MutableState state) {
        setEditingState(state, false);
        return Unit.INSTANCE;
    }

    /**
     * Has the same effect as closeEditor; this one serves the dismiss path, while closeEditor runs
     * on completion of a save.
     */
    public static final Unit dismissEditor(MutableState state) {
        setEditingState(state, false);
        return Unit.INSTANCE;
    }

    /**
     * Restart entry for the normal path of orgInfoTab; it reuses the original flags with the force
     * bit set.
     */
    public static final Unit orgInfoTabAt(OrgViewModel.UiState ui, OrgViewModel vm, int flags, Composer composer, int flags2) {
        orgInfoTab(ui, vm, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
        return Unit.INSTANCE;
    }

    public static final void setEditingState(MutableState state, boolean value) {
        state.setValue(value);
    }

    /**
     * Restart entry registered by the empty-org path; it calls orgInfoTab exactly as orgInfoTabAt
     * does.
     */
    public static final Unit orgInfoTabAlt(OrgViewModel.UiState ui, OrgViewModel vm, int flags, Composer composer, int flags2) {
        orgInfoTab(ui, vm, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
        return Unit.INSTANCE;
    }

    /**
     * Called from the dialog's field block, this passes both masks through unchanged and without
     * the force bit; restarts go through editFieldWrapper instead.
     */
    public static final void editFieldAt(String label, String value, int maxLength, boolean flag, Function1 onChange, Composer composer, int flags2, int flags3) {
        editField(label, value, maxLength, flag, onChange, composer, flags2, flags3);
    }

    /**
     * Each getter and setter pair reads or writes one dialog field state. The cast requires the
     * state to hold a String, and the setters store the text as given, so truncation has already
     * happened in invokeWithText.
     */
    public static final String getCompanyName(MutableState state) {
        return (String) state.getValue();
    }

    public static final void setCompanyName(MutableState state, String value) {
        state.setValue(value);
    }

    public static final String getIndustry(MutableState state) {
        return (String) state.getValue();
    }

    public static final void setIndustry(MutableState state, String value) {
        state.setValue(value);
    }

    public static final String getCompanySize(MutableState state) {
        return (String) state.getValue();
    }

    public static final void setCompanySize(MutableState state, String value) {
        state.setValue(value);
    }

    public static final String getAddress(MutableState state) {
        return (String) state.getValue();
    }

    public static final void setAddress(MutableState state, String value) {
        state.setValue(value);
    }

    public static final String getContactPhone(MutableState state) {
        return (String) state.getValue();
    }

    public static final void setContactPhone(MutableState state, String value) {
        state.setValue(value);
    }

    public static final String getIntro(MutableState state) {
        return (String) state.getValue();
    }

    public static final void setIntro(MutableState state, String value) {
        state.setValue(value);
    }

    /**
     * One editable field: value is shown, each edit goes through invokeWithText to onChange, and
     * label is drawn at 12 sp inside a lambda passed to m0_2.a. flags2 holds the change bits per
     * parameter, and flags3 holds one bit per parameter that the caller left at its default.
     */
    public static final void editField(String label, String value, int maxLength, boolean flag, Function1 onChange, Composer composer, int flags2, int flags3) {
        int flags4 = flags2;
        Composer comp = composer.startRestartGroup(-1059763047);
        // A set default bit means the caller omitted that argument, so its slot is marked static
        // (both bits) and is not compared; otherwise an undetermined slot is compared here. With
        // the dialog's flags3 = 8, only flag (bit 3) is defaulted.
        if ((flags3 & 1) != 0) {
            flags4 |= 6;
        } else if ((flags2 & 6) == 0) {
            flags4 |= (comp.changed(label) ? 4 : 2) | flags2;
        }
        if ((flags3 & 2) != 0) {
            flags4 |= 0x30;
        } else if ((flags2 & 0x30) == 0) {
            flags4 |= comp.changed(value) ? 32 : 16;
        }
        if ((flags3 & 4) != 0) {
            flags4 |= 0x180;
        } else if ((flags2 & 0x180) == 0) {
            flags4 |= comp.changed(maxLength) ? 256 : 128;
        }
        int defaultBit = flags3 & 8;
        if (defaultBit != 0) {
            flags4 |= 0xc00;
        } else if ((flags2 & 0xc00) == 0) {
            flags4 |= comp.changed(flag) ? 2048 : 1024;
        }
        if ((flags3 & 0x10) != 0) {
            flags4 |= 0x6000;
        } else if ((flags2 & 0x6000) == 0) {
            flags4 |= comp.changedInstance(onChange) ? 16384 : 8192;
        }
        // 0x2493 covers the force bit and the low bit of all five slots. 9362 (0x2492) means all
        // five slots are the same or static with no force bit, which is the only case that skips,
        // and only while the composer allows skipping.
        if ((flags4 & 0x2493) == 9362 && comp.getSkipping()) {
            comp.skipToGroupEnd();
        } else {
            int maxLines;
            // A defaulted flag becomes true. The dialog's first five fields pass false with flags3
            // = 8 and so end up single-line here, while the intro field passes flags3 = 0 and
            // keeps false.
            if (defaultBit != 0) {
                flag = true;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1059763047, flags4, -1, "com.garmevex.work.ui.company.EditField (OrgInfoTab.kt:166)");
            }
            // Single-line fields show one line, the others up to five.
            if (flag) {
                maxLines = 1;
            } else {
                maxLines = 5;
            }
            Modifier fieldModifier = PaddingKt.k(SizeKt.h(Modifier.Companion, 0.0F, 1, null), 0.0F, Dp.f(4), 1, null);
            comp.startReplaceGroup(-1039083379);
            // The change lambda is rebuilt on first composition, or when onChange or maxLength is
            // reported different (16384 and 256 in their slots). A same or static slot keeps the
            // old lambda, which still holds the earlier maxLength and onChange.
            int changedBits = ((flags4 & 0xe000) == 16384 ? 1 : 0) | ((flags4 & 0x380) == 256 ? 1 : 0);
            Object changeAction = comp.rememberedValue();
            if (changedBits != 0 || changeAction == Composer.Companion.getEmpty()) {
                changeAction = (Function1) it -> invokeWithText(onChange, maxLength, (String) it);
                comp.updateRememberedValue(changeAction);
            }
            Function1 fieldChange = (Function1) changeAction;
            comp.endReplaceGroup();
            // label is captured by the nested lambda and drawn at 12 sp. In the masks passed after
            // it, flags4 >> 3 & 0xe moves value's bits from bits 4-6 into bits 1-3 for the
            // callee's first parameter, and flags4 << 12 & 0x1c00000 moves flag's bits from 10-12
            // to 22-24.
            m0_2.a(value, fieldChange, fieldModifier, false, false, null, V.c_2.d(-611748429, true, new S2.Function2() {
                public final void b(Composer composer3, int flags) {
                    if ((flags & 3) == 2 && composer3.getSkipping()) {
                        composer3.skipToGroupEnd();
                    } else {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(-611748429, flags, -1, "com.garmevex.work.ui.company.EditField.<anonymous> (OrgInfoTab.kt:170)");
                        }
                        TextKt.b(label, null, 0L, w_2.f(12), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer3, 3072, 0, 131062);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    }
                }

                @Override
                public Object invoke(Object o, Object o1) {
                    b((Composer) o, ((Number) o1).intValue());
                    return Unit.INSTANCE;
                }
            }, comp, 54), null, null, null, null, null, null, false, null, null, null, flag, maxLines, 0, null, null, null, comp, flags4 >> 3 & 0xe | 0x180180, flags4 << 12 & 0x1c00000, 0, 7995320);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope scope = comp.endRestartGroup();
        if (scope != null) {
            // singleLine holds flag after defaulting, yet flags3 is passed on unchanged, so a
            // restart still treats flag as defaulted and sets it to true again.
            boolean singleLine = flag;
            scope.updateScope((nextComposer, nextFlags) -> editFieldWrapper(label, value, maxLength, singleLine, onChange, flags2, flags3, (Composer) nextComposer, (Integer) nextFlags));
        }
    }

    // Input is cut to at most maxLength characters.
    public static final Unit invokeWithText(Function1 onChange, int maxLength, String it) {
        // it must be non-null. onChange receives only the shortened text, so a pasted 60-character
        // name with maxLength 50 reaches the state as at most 50 characters.
        Intrinsics.checkNotNullParameter(it, "it");
        onChange.invoke(z_2.Y0(it, maxLength));
        return Unit.INSTANCE;
    }

    /**
     * Restart entry for editField: it adds the force bit to the change mask but keeps the default
     * mask flags3 as it was at the original call.
     */
    public static final Unit editFieldWrapper(String label, String value, int maxLength, boolean flag, Function1 onChange, int flags, int flags2, Composer composer, int flags3) {
        editField(label, value, maxLength, flag, onChange, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1), flags2);
        return Unit.INSTANCE;
    }

    /**
     * The edit dialog holds six text states seeded from org and a dismiss lambda that ignores
     * requests while busy. It shows a save button enabled when not busy and the name is non-blank,
     * a cancel button, and a scrolling column of six fields.
     */
    public static final void editOrgDialog(MyOrgDto org, boolean busy, Function1 onSave, Function0 onDismiss, Composer composer, int flags) {
        int flags2 = flags;
        Composer comp = composer.startRestartGroup(-1771754121);
        if ((flags & 6) == 0) {
            flags2 = (comp.changed(org) ? 4 : 2) | flags;
        }
        if ((flags & 0x30) == 0) {
            flags2 |= comp.changed(busy) ? 32 : 16;
        }
        if ((flags & 0x180) == 0) {
            flags2 |= comp.changedInstance(onSave) ? 256 : 128;
        }
        if ((flags & 0xc00) == 0) {
            flags2 |= comp.changedInstance(onDismiss) ? 2048 : 1024;
        }
        // 0x493 checks the force bit and the low slot bits of the four parameters; 1170 (0x492)
        // means all four are the same or static.
        if ((flags2 & 0x493) == 1170 && comp.getSkipping()) {
            comp.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1771754121, flags2, -1, "com.garmevex.work.ui.company.EditOrgDialog (OrgInfoTab.kt:113)");
            }
            // Each state is remembered without keys, so it is seeded from org only on first
            // composition. Later changes to org do not overwrite the text being edited while the
            // dialog stays composed.
            comp.startReplaceGroup(-569999001);
            Object nameHolder = comp.rememberedValue();
            Composer.Companion composerCompanion = Composer.Companion;
            if (nameHolder == composerCompanion.getEmpty()) {
                nameHolder = o1_2.j(org.getName(), null, 2, null);
                comp.updateRememberedValue(nameHolder);
            }
            MutableState nameState = (MutableState) nameHolder;
            comp.endReplaceGroup();
            comp.startReplaceGroup(-569997141);
            Object industryHolder = comp.rememberedValue();
            if (industryHolder == composerCompanion.getEmpty()) {
                industryHolder = o1_2.j(org.getIndustry(), null, 2, null);
                comp.updateRememberedValue(industryHolder);
            }
            MutableState industryState = (MutableState) industryHolder;
            comp.endReplaceGroup();
            comp.startReplaceGroup(-569995282);
            Object sizeHolder = comp.rememberedValue();
            if (sizeHolder == composerCompanion.getEmpty()) {
                sizeHolder = o1_2.j(org.getCompanySize(), null, 2, null);
                comp.updateRememberedValue(sizeHolder);
            }
            MutableState sizeState = (MutableState) sizeHolder;
            comp.endReplaceGroup();
            comp.startReplaceGroup(-569993238);
            Object addressHolder = comp.rememberedValue();
            if (addressHolder == composerCompanion.getEmpty()) {
                addressHolder = o1_2.j(org.getAddress(), null, 2, null);
                comp.updateRememberedValue(addressHolder);
            }
            MutableState addressState = (MutableState) addressHolder;
            comp.endReplaceGroup();
            comp.startReplaceGroup(-569991377);
            Object phoneHolder = comp.rememberedValue();
            if (phoneHolder == composerCompanion.getEmpty()) {
                phoneHolder = o1_2.j(org.getContactPhone(), null, 2, null);
                comp.updateRememberedValue(phoneHolder);
            }
            MutableState phoneState = (MutableState) phoneHolder;
            comp.endReplaceGroup();
            comp.startReplaceGroup(-569989368);
            Object introHolder = comp.rememberedValue();
            if (introHolder == composerCompanion.getEmpty()) {
                introHolder = o1_2.j(org.getIntro(), null, 2, null);
                comp.updateRememberedValue(introHolder);
            }
            MutableState introState = (MutableState) introHolder;
            comp.endReplaceGroup();
            comp.startReplaceGroup(-569986692);
            // The dismiss lambda captures busy and onDismiss, so it is rebuilt when either is
            // reported different (busy slot 32, onDismiss slot 2048).
            int dismissChanged = ((flags2 & 0x70) == 32 ? 1 : 0) | ((flags2 & 0x1c00) == 2048 ? 1 : 0);
            Object dismissAction = comp.rememberedValue();
            if (dismissChanged != 0 || dismissAction == composerCompanion.getEmpty()) {
                dismissAction = (Function0) () -> runIfFalse(busy, onDismiss);
                comp.updateRememberedValue(dismissAction);
            }
            Function0 dismissFn = (Function0) dismissAction;
            comp.endReplaceGroup();
            Function2 contentBlock;
            contentBlock = new S2.Function2() {
                // Builds the request from the six states in the order name, industry, size,
                // address, phone, intro, trimming each one. For example, a name of "  abc  " is
                // sent as "abc".
                public static final Unit submit(Function1 onSave, MutableState state, MutableState state1, MutableState state3, MutableState state4, MutableState state5, MutableState state6) {
                    onSave.invoke(new UpdateOrgRequest(StringsKt.trim(getCompanyName(state)).toString(), StringsKt.trim(getIndustry(state1)).toString(), StringsKt.trim(getCompanySize(state3)).toString(), StringsKt.trim(getAddress(state4)).toString(), StringsKt.trim(getContactPhone(state5)).toString(), StringsKt.trim(getIntro(state6)).toString()));
                    return Unit.INSTANCE;
                }

                public final void content(Composer composer3, int flags) {
                    if ((flags & 3) == 2 && composer3.getSkipping()) {
                        composer3.skipToGroupEnd();
                    } else {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(-717916225, flags, -1, "com.garmevex.work.ui.company.EditOrgDialog.<anonymous> (OrgInfoTab.kt:136)");
                        }
                        composer3.startReplaceGroup(1182863275);
                        // composer3.changed compares onSave by equals. The captured states are
                        // remembered in the outer dialog and never replaced, so onSave is the only
                        // key.
                        boolean changedSave = composer3.changed(onSave);
                        Function1 onSave1 = onSave;
                        MutableState nameCopy = nameState;
                        MutableState industryCopy = industryState;
                        MutableState sizeCopy = sizeState;
                        MutableState addressCopy = addressState;
                        MutableState phoneCopy = phoneState;
                        MutableState introCopy = introState;
                        Object submitHolder = composer3.rememberedValue();
                        if (changedSave || submitHolder == Composer.Companion.getEmpty()) {
                            composer3.updateRememberedValue(submitHolder = (Function0) () -> submit(onSave1, nameCopy, industryCopy, sizeCopy, addressCopy, phoneCopy, introCopy));
                        }
                        Function0 submitFn = (Function0) submitHolder;
                        composer3.endReplaceGroup();
                        // Save is enabled only when not busy and the untrimmed name is not blank.
                        // A name of only spaces keeps it disabled, so submit never sends an empty
                        // name. A new EditOrgDialogSaveButton is built here each time, carrying
                        // the current busy.
                        K.k_2.c(submitFn, null, !busy && !StringsKt.isBlank(getCompanyName(nameState)), null, null, null, null, null, null, V.c_2.d(-1322175300, true, new EditOrgDialogSaveButton(busy), composer3, 54), composer3, 805306368, 506);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    }
                }

                @Override
                public Object invoke(Object o, Object o1) {
                    content((Composer) o, ((Number) o1).intValue());
                    return Unit.INSTANCE;
                }
            };
            // K.c_2.a receives dismissFn, the save block, the cancel block, a label from
            // OrgInfoTabSingletons and the fields block, each block wrapped with its own numeric
            // key.
            K.c_2.a(dismissFn, V.c_2.d(-717916225, true, contentBlock, comp, 54), null, V.c_2.d(-354449727, true, new S2.Function2() {
                public final void content(Composer composer3, int flags) {
                    if ((flags & 3) == 2 && composer3.getSkipping()) {
                        composer3.skipToGroupEnd();
                    } else {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(-354449727, flags, -1, "com.garmevex.work.ui.company.EditOrgDialog.<anonymous> (OrgInfoTab.kt:155)");
                        }
                        // Cancel calls onDismiss directly rather than through runIfFalse; it is
                        // disabled while busy instead.
                        K.k_2.c(onDismiss, null, !busy, null, null, null, null, null, null, OrgInfoTabSingletons.INSTANCE.getCancelButtonLabel(), composer3, 805306368, 506);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    }
                }

                @Override
                public Object invoke(Object o, Object o1) {
                    content((Composer) o, ((Number) o1).intValue());
                    return Unit.INSTANCE;
                }
            }, comp, 54), null, OrgInfoTabSingletons.INSTANCE.getEditCompanyInfoLabel(), V.c_2.d(190750020, true, new S2.Function2() {
                // Inside this class, unqualified setter names resolve to the inner setters below,
                // which check it for null and then call the OrgInfoTabKt versions by qualified
                // name; each Wrap method forwards to its inner setter.
                public static final Unit setCompanySizeWrap(MutableState state, String it) {
                    return setCompanySize(state, it);
                }

                public static final Unit setAddressWrap(MutableState state, String it) {
                    return setAddress(state, it);
                }

                public static final Unit setIndustryWrap(MutableState state, String it) {
                    return setIndustry(state, it);
                }

                public static final Unit setIntroWrap(MutableState state, String it) {
                    return setIntro(state, it);
                }

                public static final Unit setCompanyNameWrap(MutableState state, String it) {
                    return setCompanyName(state, it);
                }

                public static final Unit setContactPhoneWrap(MutableState state, String it) {
                    return setContactPhone(state, it);
                }

                // A null from the field fails this check before reaching the state.
                public static final Unit setCompanyName(MutableState state, String it) {
                    Intrinsics.checkNotNullParameter(it, "it");
                    OrgInfoTabKt.setCompanyName(state, it);
                    return Unit.INSTANCE;
                }

                public static final Unit setIntro(MutableState state, String it) {
                    Intrinsics.checkNotNullParameter(it, "it");
                    OrgInfoTabKt.setIntro(state, it);
                    return Unit.INSTANCE;
                }

                public static final Unit setIndustry(MutableState state, String it) {
                    Intrinsics.checkNotNullParameter(it, "it");
                    OrgInfoTabKt.setIndustry(state, it);
                    return Unit.INSTANCE;
                }

                public static final Unit setCompanySize(MutableState state, String it) {
                    Intrinsics.checkNotNullParameter(it, "it");
                    OrgInfoTabKt.setCompanySize(state, it);
                    return Unit.INSTANCE;
                }

                public static final Unit setAddress(MutableState state, String it) {
                    Intrinsics.checkNotNullParameter(it, "it");
                    OrgInfoTabKt.setAddress(state, it);
                    return Unit.INSTANCE;
                }

                public static final Unit setContactPhone(MutableState state, String it) {
                    Intrinsics.checkNotNullParameter(it, "it");
                    OrgInfoTabKt.setContactPhone(state, it);
                    return Unit.INSTANCE;
                }

                @Override
                public Object invoke(Object o, Object o1) {
                    content((Composer) o, ((Number) o1).intValue());
                    return Unit.INSTANCE;
                }

                public final void content(Composer composer3, int flags) {
                    if ((flags & 3) == 2 && composer3.getSkipping()) {
                        composer3.skipToGroupEnd();
                    } else {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(190750020, flags, -1, "com.garmevex.work.ui.company.EditOrgDialog.<anonymous> (OrgInfoTab.kt:125)");
                        }
                        // The field column scrolls with its own remembered scroll state, separate
                        // from the tab's, so long content such as a 2000-character intro can
                        // scroll inside the dialog.
                        Modifier fieldsModifier = bind.ScrollKt.f(Modifier.Companion, bind.ScrollKt.rememberScrollState(0, composer3, 0, 1), false, null, false, 14, null);
                        MutableState nameCopy = nameState;
                        MutableState industryCopy = industryState;
                        MutableState sizeCopy = sizeState;
                        MutableState addressCopy = addressState;
                        MutableState phoneCopy = phoneState;
                        MutableState introCopy = introState;
                        MeasurePolicy fieldsPolicy = u.h_2.a(Arrangement.INSTANCE.getTop(), Z.Alignment.Companion.getStart(), composer3, 0);
                        int fieldsKey = ComposablesKt.getCurrentCompositeKeyHash(composer3, 0);
                        CompositionLocalMap fieldsLocals = composer3.getCurrentCompositionLocalMap();
                        Modifier fieldsMaterialized = Z.h_2.e(composer3, fieldsModifier);
                        ComposeUiNode.Companion fieldsNode = ComposeUiNode.Companion;
                        Function0 fieldsFactory = fieldsNode.getConstructor();
                        if (composer3.getApplier() == null) {
                            ComposablesKt.invalidApplier();
                        }
                        composer3.startNode();
                        if (composer3.getInserting()) {
                            composer3.createNode(fieldsFactory);
                        } else {
                            composer3.useNode();
                        }
                        Composer fieldsUpdater = Updater.a(composer3);
                        Updater.b(fieldsUpdater, fieldsPolicy, fieldsNode.getSetMeasurePolicy());
                        Updater.b(fieldsUpdater, fieldsLocals, fieldsNode.getSetResolvedCompositionLocals());
                        Function2 fieldsHash = fieldsNode.getSetCompositeKeyHash();
                        if (fieldsUpdater.getInserting() || !Intrinsics.areEqual(fieldsUpdater.rememberedValue(), fieldsKey)) {
                            fieldsUpdater.updateRememberedValue(fieldsKey);
                            fieldsUpdater.apply(fieldsKey, fieldsHash);
                        }
                        Updater.b(fieldsUpdater, fieldsMaterialized, fieldsNode.getSetModifier());
                        ColumnScopeInstance fieldsScope = k_2.a;
                        // Each field reads its state during this block, so typing recomposes the
                        // block. Each setter lambda is remembered with no keys because its state
                        // is never replaced.
                        String nameText = getCompanyName(nameCopy);
                        composer3.startReplaceGroup(1450266285);
                        Object nameSetter = composer3.rememberedValue();
                        if (nameSetter == Composer.Companion.getEmpty()) {
                            nameSetter = (Function1) it -> setCompanyNameWrap(nameCopy, (String) it);
                            composer3.updateRememberedValue(nameSetter);
                        }
                        Function1 nameChange = (Function1) nameSetter;
                        composer3.endReplaceGroup();
                        // Per-field limits are name 50, industry 30, size 20, address 200, phone
                        // 30 and intro 2000 characters. 24966 with flags3 8 marks label, maxLength
                        // and onChange as static and flag as defaulted, leaving value to be
                        // compared in editField.
                        OrgInfoTabKt.editFieldAt("企业名称", nameText, 50, false, nameChange, composer3, 24966, 8);
                        String industryText = getIndustry(industryCopy);
                        composer3.startReplaceGroup(1450268273);
                        Object industrySetter = composer3.rememberedValue();
                        if (industrySetter == Composer.Companion.getEmpty()) {
                            industrySetter = (Function1) it -> setIndustryWrap(industryCopy, (String) it);
                            composer3.updateRememberedValue(industrySetter);
                        }
                        Function1 industryChange = (Function1) industrySetter;
                        composer3.endReplaceGroup();
                        OrgInfoTabKt.editFieldAt("所属行业", industryText, 30, false, industryChange, composer3, 24966, 8);
                        String sizeText = getCompanySize(sizeCopy);
                        composer3.startReplaceGroup(1450270253);
                        Object sizeSetter = composer3.rememberedValue();
                        if (sizeSetter == Composer.Companion.getEmpty()) {
                            sizeSetter = (Function1) it -> setCompanySizeWrap(sizeCopy, (String) it);
                            composer3.updateRememberedValue(sizeSetter);
                        }
                        Function1 sizeChange = (Function1) sizeSetter;
                        composer3.endReplaceGroup();
                        OrgInfoTabKt.editFieldAt("公司规模", sizeText, 20, false, sizeChange, composer3, 24966, 8);
                        String addressText = getAddress(addressCopy);
                        composer3.startReplaceGroup(1450272240);
                        Object addressSetter = composer3.rememberedValue();
                        if (addressSetter == Composer.Companion.getEmpty()) {
                            addressSetter = (Function1) it -> setAddressWrap(addressCopy, (String) it);
                            composer3.updateRememberedValue(addressSetter);
                        }
                        Function1 addressChange = (Function1) addressSetter;
                        composer3.endReplaceGroup();
                        OrgInfoTabKt.editFieldAt("公司地址", addressText, 200, false, addressChange, composer3, 24966, 8);
                        String phoneText = getContactPhone(phoneCopy);
                        composer3.startReplaceGroup(1450274222);
                        Object phoneSetter = composer3.rememberedValue();
                        if (phoneSetter == Composer.Companion.getEmpty()) {
                            phoneSetter = (Function1) it -> setContactPhoneWrap(phoneCopy, (String) it);
                            composer3.updateRememberedValue(phoneSetter);
                        }
                        Function1 phoneChange = (Function1) phoneSetter;
                        composer3.endReplaceGroup();
                        OrgInfoTabKt.editFieldAt("联系电话", phoneText, 30, false, phoneChange, composer3, 24966, 8);
                        String introText = getIntro(introCopy);
                        composer3.startReplaceGroup(1450276846);
                        Object introSetter = composer3.rememberedValue();
                        if (introSetter == Composer.Companion.getEmpty()) {
                            introSetter = (Function1) it -> setIntroWrap(introCopy, (String) it);
                            composer3.updateRememberedValue(introSetter);
                        }
                        Function1 introChange = (Function1) introSetter;
                        composer3.endReplaceGroup();
                        // Intro uses 28038 (24966 plus 3072) with flags3 0, so flag is passed as a
                        // real static false. That makes it the only field that is not forced to a
                        // single line.
                        OrgInfoTabKt.editFieldAt("公司简介", introText, 2000, false, introChange, composer3, 28038, 0);
                        composer3.endNode();
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    }
                }
            }, comp, 54), null, 0L, 0L, 0L, 0L, 0.0F, null, comp, 1772592, 0, 16276);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        // The dialog's restart lambda reuses the original flags and captured arguments; the
        // remembered field states are not among them and persist across restarts.
        ScopeUpdateScope scope = comp.endRestartGroup();
        if (scope != null) {
            scope.updateScope((nextComposer, nextFlags) -> editOrgDialogAt(org, busy, onSave, onDismiss, flags, (Composer) nextComposer, (Integer) nextFlags));
        }
    }

    /**
     * These pairs behave like the ones above: a read casts the state's value to String, and a
     * write stores the text as given.
     */
    public static final String getName(MutableState state) {
        return (String) state.getValue();
    }

    public static final void setName(MutableState state, String value) {
        state.setValue(value);
    }

    public static final String getIndustryText(MutableState state) {
        return (String) state.getValue();
    }

    public static final void setIndustryText(MutableState state, String value) {
        state.setValue(value);
    }

    public static final String getSizeText(MutableState state) {
        return (String) state.getValue();
    }

    public static final void setSizeText(MutableState state, String value) {
        state.setValue(value);
    }

    public static final String getAddressText(MutableState state) {
        return (String) state.getValue();
    }

    public static final void setAddressText(MutableState state, String value) {
        state.setValue(value);
    }

    public static final String getPhoneText(MutableState state) {
        return (String) state.getValue();
    }

    public static final void setPhoneText(MutableState state, String value) {
        state.setValue(value);
    }

    public static final String getIntroText(MutableState state) {
        return (String) state.getValue();
    }
}
