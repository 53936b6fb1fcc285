/*
 * Renders two attendance tabs with Jetpack Compose. renderApplyTab turns ui.getRule() into tip
 * text and an enabled flag, shows them in a card with the apply action, and then shows either an
 * empty message or a lazy list that applyTabList builds from ItemKeyFactory, NullContentType and
 * MakeupItemContent. renderStatsTab keeps a selected date and a contact-dialog flag in composition
 * and caches a MonthStats summary and the day's AttNode entries, keyed on their inputs. It draws a
 * month header, four renderStatCell cells, a week strip, entry rows and a footer. Each composable
 * registers a restart lambda so Compose can re-run it alone with the same arguments.
 */
package attendance;

import E2.H_2;

import kotlin.collections.IntIterator;
import F2.r_2;
import F2.s_2;
import F2.z_2;

import K.O_2;
import K.S_2;
import K.W0_2;
import K.o_2;

import N.E1_2;
import N.M0_2;
import androidx.compose.runtime.ScopeUpdateScope;
import N.j_2;
import N.m_2;
import N.o1_2;
import androidx.compose.runtime.MutableState;

import S2.l_2;
import S2.p_2;
import S2.q_2;

import T0.w_2;

import T2.t_2;

import Z.i_2;

import app.schedule.AdminKitKt;

import c3.x_2;

import g0.t0_2;
import g0.v0_2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlinx.serialization.json.JsonObject;

import state.UiState;

import u.h0_2;
import u.h_2;
import u.j0_2;
import u.k_2;

import androidx.compose.foundation.lazy.LazyListScope;

import androidx.compose.ui.layout.MeasurePolicy;

import y0.g_2;

public abstract class AttendanceTabsKt {
    /**
     * Packed color values, built once by v0_2.d when the class loads. They are read directly in
     * the render code and also through the getters below. MakeupItemContent uses colorText as its
     * fallback status color, and MakeupCard uses it for its secondary text lines.
     */
    public static final long colorAccent = v0_2.d(4281561343L);
    public static final long colorText = v0_2.d(4287270808L);
    public static final long colorRejected = v0_2.d(4293216333L);
    public static final long colorApproved = v0_2.d(4281245275L);
    public static final long colorPending = v0_2.d(4294286859L);

    /**
     * Writing the state notifies Compose, so every composable that read the old value recomposes.
     * previousWeek, nextWeek and the day-cell click all change the selected date this way.
     */
    public static final void setStringState(MutableState state, String value) {
        state.setValue(value);
    }

    /**
     * The value is cast to Boolean and unboxed, so the state must hold a non-null Boolean. The
     * contact flag always does, because it is created from Boolean.FALSE and only ever set to true
     * or false.
     */
    public static final boolean getBooleanValue(MutableState state) {
        return (Boolean) state.getValue();
    }

    public static final void setBooleanState(MutableState state, boolean value) {
        state.setValue(value);
    }

    /**
     * Entry point the stats card body calls for each of its four cells. It passes everything,
     * including the change flags, straight on to renderStatCell.
     */
    public static final void drawStatCell(androidx.compose.foundation.layout.RowScope rowScope, String title, int value, long accent, androidx.compose.runtime.Composer composer, int changed) {
        renderStatCell(rowScope, title, value, accent, composer, changed);
    }

    /**
     * These access wrappers are what the anonymous composable classes inside renderStatsTab call.
     * They behave exactly like getStringValue, setStringState and setBooleanState.
     */
    public static final String accessStringValue(MutableState state) {
        return getStringValue(state);
    }

    public static final void accessSetStringState(MutableState state, String value) {
        setStringState(state, value);
    }

    public static final void accessSetBooleanState(MutableState state, boolean value) {
        setBooleanState(state, value);
    }

    public static final long getColorAccent() {
        return colorAccent;
    }

    public static final long getColorText() {
        return colorText;
    }

    public static final long getColorApproved() {
        return colorApproved;
    }

    public static final long getColorPending() {
        return colorPending;
    }

    public static final long getColorRejected() {
        return colorRejected;
    }

    /**
     * Adapter behind the key lambda in applyTabList. It hands each request to makeupKey, so the
     * lazy item key is the request's makeup_id.
     */
    public static Object makeupKeyLambda(JsonObject request) {
        return makeupKey(request);
    }

    /**
     * Each *RestartLambda bridges a lambda registered with ScopeUpdateScope back to its matching
     * *Restart method. The force value is accepted but not passed any further, because the restart
     * methods rebuild the change flags from changed alone.
     */
    public static kotlin.Unit statCellRestartLambda(androidx.compose.foundation.layout.RowScope rowScope, String title, int value, long accent, int changed, androidx.compose.runtime.Composer composer, int force) {
        return statCellRestart(rowScope, title, value, accent, changed, composer, force);
    }

    public static kotlin.Unit applyTabRestartLambda(UiState ui, kotlin.jvm.functions.Function0 headerAction, kotlin.jvm.functions.Function0 onApply, l_2 onCancel, int changed, androidx.compose.runtime.Composer composer, int force) {
        return applyTabRestart(ui, headerAction, onApply, onCancel, changed, composer, force);
    }

    public static kotlin.Unit statsTabRestartLambda(UiState ui, kotlin.jvm.functions.Function0 headerAction, kotlin.jvm.functions.Function2 onHandle, int changed, androidx.compose.runtime.Composer composer, int force) {
        return statsTabRestart(ui, headerAction, onHandle, changed, composer, force);
    }

    /**
     * Called from the remembered list-content lambda in renderApplyTab, once for every
     * LazyListScope that the list hands it.
     */
    public static kotlin.Unit applyTabListLambda(UiState ui, l_2 onCancel, LazyListScope lazyScope) {
        return applyTabList(ui, onCancel, lazyScope);
    }

    /**
     * Builds the makeup tab inside one column: a header, a tips card holding the apply button, and
     * then the request area. The request area is a fixed message when ui.getMakeupRequests() is
     * empty, and a lazy list otherwise. onApply runs when the card's button is clicked, and
     * onCancel is passed down to every request card, where only pending requests use it.
     */
    public static final void renderApplyTab(UiState ui, kotlin.jvm.functions.Function0 headerAction, kotlin.jvm.functions.Function0 onApply, l_2 onCancel, androidx.compose.runtime.Composer composer, int $changed) {
        int $dirty = $changed;
        t_2.h(ui, "ui");
        t_2.h(onApply, "onApply");
        t_2.h(onCancel, "onCancel");
        // Opens a restart group. This lets Compose re-run this method alone, through the scope
        // registered at the end, without recomposing the caller.
        androidx.compose.runtime.Composer $composer = composer.startRestartGroup(-1270684636);
        // $changed holds a 3-bit slot for each parameter: ui uses 0x6, headerAction 0x30, onApply
        // 0x180 and onCancel 0xc00. When the caller leaves a slot empty, the composer is asked
        // instead. A result of 4, 32, 256 or 2048 marks a changed instance, and 2, 16, 128 or 1024
        // marks an unchanged one.
        if (($changed & 6) == 0) {
            $dirty = ($composer.changedInstance(ui) ? 4 : 2) | $changed;
        }
        if (($changed & 0x30) == 0) {
            $dirty |= $composer.changedInstance(headerAction) ? 32 : 16;
        }
        if (($changed & 0x180) == 0) {
            $dirty |= $composer.changedInstance(onApply) ? 256 : 128;
        }
        if (($changed & 0xc00) == 0) {
            $dirty |= $composer.changedInstance(onCancel) ? 2048 : 1024;
        }
        // The mask 0x493 keeps bit 0 plus the low bit of each slot. A result of 1170
        // (2+16+128+1024) therefore means bit 0 is clear and all four arguments are unchanged. For
        // example, if ui changed, its slot holds 4 instead of 2, the masked value becomes 1168,
        // and the body runs again.
        if (($dirty & 0x493) == 1170 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
        } else {
            if (N.p_2.H()) {
                N.p_2.Q(-1270684636, $dirty, -1, "com.example.work.ui.attendance.ApplyTab (AttendanceTabs.kt:192)");
            }
            JsonObject rule = ui.getRule();
            // Without a rule, makeup requests count as enabled
            boolean enabled;
            // When a rule exists, enabled is exactly what AdminKitKt.getBooleanOrFalse returns for
            // makeup_enabled.
            if (rule != null && !AdminKitKt.getBooleanOrFalse(rule, "makeup_enabled")) {
                enabled = false;
            } else {
                enabled = true;
            }
            // Three cases choose the tip. With no rule, a fixed general tip is used. With a rule
            // whose makeup flag is off, a fixed notice is used. Otherwise the tip is a summary
            // built from makeup_types, makeup_window_days and makeup_monthly_limit.
            String tipsText;
            if (rule == null) {
                tipsText = "\u8865\u5361\u9700\u7ba1\u7406\u5458\u5ba1\u6279\uff0c\u901a\u8fc7\u540e\u56de\u5199\u8003\u52e4\u8bb0\u5f55";
            } else if (!enabled) {
                tipsText = "\u5f53\u524d\u6253\u5361\u89c4\u5219\u672a\u5f00\u542f\u8865\u5361\u7533\u8bf7";
            } else {
                StringBuilder builder = new StringBuilder();
                // Each configured type code is looked up by Pair.first in
                // AttendanceKt.getAttendanceTypes() and replaced by its Pair.second label, keeping
                // the order of makeup_types. A code with no matching pair is dropped, and so is a
                // match whose label is null. For example, codes [a, zz] where only a is listed
                // give one label.
                Iterable makeupTypes = AdminKitKt.getStringList(rule, "makeup_types");
                Collection typeLabels = new ArrayList<>();
                for (String type : (Iterable<String>) makeupTypes) {
                    Iterator iterator = AttendanceKt.getAttendanceTypes().iterator();
                    Object match;
                    // A linear search that stops at the first pair whose first equals the code, so
                    // a duplicate later in the list is never seen. When the iterator runs out,
                    // match is set to null.
                    do {
                        if (!iterator.hasNext()) {
                            match = null;
                            break;
                        }
                        match = iterator.next();
                    } while (!t_2.c(((kotlin.Pair) match).getFirst(), type));
                    kotlin.Pair pair = (kotlin.Pair) match;
                    String label;
                    if (pair != null) {
                        label = (String) pair.getSecond();
                    } else {
                        label = null;
                    }
                    if (label != null) {
                        typeLabels.add(label);
                    }
                }
                builder.append("\u53ef\u8865\u7c7b\u578b\uff1a");
                // After the fixed prefix comes the combined label text. When x_2.X(joined) holds,
                // a fixed literal is appended in its place.
                String joined = z_2.l0(typeLabels, "\u3001", null, null, 0, null, null, 62, null);
                builder.append(x_2.X(joined) ? "\u5168\u90e8" : joined);
                // A window of zero or less is set to null, so its clause is left out. For example,
                // a value of 7 appends a clause carrying 7, while 0 or -1 appends nothing.
                Number windowDays = AdminKitKt.getInt(rule, "makeup_window_days");
                if (windowDays.intValue() <= 0) {
                    windowDays = null;
                }
                if (windowDays != null) {
                    builder.append(" \u00b7 \u4ec5\u53ef\u8865 " + windowDays.intValue() + " \u5929\u5185");
                }
                // The monthly limit follows the same rule: it is appended only when it is greater
                // than zero. For example, 3 adds a clause carrying 3, while 0 adds none.
                Number monthlyLimit = AdminKitKt.getInt(rule, "makeup_monthly_limit");
                if (monthlyLimit.intValue() <= 0) {
                    monthlyLimit = null;
                }
                if (monthlyLimit != null) {
                    builder.append(" \u00b7 \u6bcf\u6708\u6700\u591a " + monthlyLimit.intValue() + " \u6b21");
                    kotlin.Unit unit = H_2.a;
                }
                tipsText = builder.toString();
            }
            androidx.compose.ui.Modifier.Companion modifierCompanion = i_2.a_5;
            androidx.compose.ui.Modifier columnModifier = androidx.compose.foundation.layout.e_2.f(modifierCompanion, 0.0F, 1, null);
            u.c_2 arrangement = u.c_2.a;
            MeasurePolicy columnPolicy = h_2.a(arrangement.f(), Z.c_2.a.k(), $composer, 0);
            int keyHash = j_2.a($composer, 0);
            androidx.compose.runtime.CompositionLocalMap localMap = $composer.getCurrentCompositionLocalMap();
            androidx.compose.ui.Modifier materialized = Z.h_2.e($composer, columnModifier);
            g_2.a_2 nodeCompanion = g_2.k0;
            kotlin.jvm.functions.Function0 constructor = nodeCompanion.a();
            if ($composer.getApplier() == null) {
                j_2.c();
            }
            // Layout-node emission pattern. A new node is created from the constructor only while
            // the composer is inserting; on recomposition the existing node is reused. Then the
            // measure policy, the composition locals, the key hash and the modifier are applied,
            // and the key hash is written only when it differs from the remembered one. Every
            // startReusableNode must be matched by a later endNode, in nesting order.
            $composer.startReusableNode();
            if ($composer.getInserting()) {
                $composer.createNode(constructor);
            } else {
                $composer.useNode();
            }
            androidx.compose.runtime.Composer updater = E1_2.a($composer);
            E1_2.b(updater, columnPolicy, nodeCompanion.c());
            E1_2.b(updater, localMap, nodeCompanion.e());
            kotlin.jvm.functions.Function2 setKeyHash = nodeCompanion.b();
            if (updater.getInserting() || !t_2.c(updater.rememberedValue(), keyHash)) {
                updater.updateRememberedValue(keyHash);
                updater.apply(keyHash, setKeyHash);
            }
            E1_2.b(updater, materialized, nodeCompanion.d());
            androidx.compose.foundation.layout.ColumnScopeInstance columnScope = k_2.a;
            // $dirty & 0x70 forwards headerAction's change bits unchanged, since headerAction is
            // the second argument here as well. The 6 fills the first slot for the literal title.
            AttendanceScreen.TabHeader("\u8865\u5361\u7533\u8bf7", headerAction, null, $composer, $dirty & 0x70 | 6, 4);
            androidx.compose.ui.Modifier cardBase = androidx.compose.foundation.layout.e_2.h(modifierCompanion, 0.0F, 1, null);
            // This 16 is reused for the horizontal padding of both the tips card and the request
            // list, so the two stay aligned.
            float horizontalPadding = 16;
            androidx.compose.ui.Modifier cardModifier = androidx.compose.foundation.layout.d_2.j(cardBase, T0.h_2.f(horizontalPadding), T0.h_2.f(8));
            androidx.compose.foundation.shape.RoundedCornerShape cardShape = z.g_2.c(T0.h_2.f(12));
            K.m_2 cardDefaults = K.m_2.a;
            long surface = S_2.a.a($composer, S_2.b).L();
            int cardDefaultsStable = K.m_2.b << 12;
            String tips = tipsText;
            // The card body is a ComposableLambda keyed 61530124. It captures tips, enabled and
            // onApply from this pass, so a new pass with different values gives the body new
            // captures.
            o_2.b(cardModifier, cardShape, cardDefaults.b(surface, 0L, 0L, 0L, $composer, cardDefaultsStable, 14), null, null, V.c_2.d(61530124, true, new q_2() {
                public final void content(androidx.compose.foundation.layout.ColumnScope $this$Card, androidx.compose.runtime.Composer $composer2, int $changed2) {
                    t_2.h($this$Card, "$this$Card");
                    // 0x11 keeps bit 0 and the low bit of the scope's slot. A value of 16 means
                    // that slot is unchanged and bit 0 is clear, so the body can be skipped when
                    // the composer allows it.
                    if (($changed2 & 0x11) == 16 && $composer2.getSkipping()) {
                        $composer2.skipToGroupEnd();
                    } else {
                        if (N.p_2.H()) {
                            N.p_2.Q(61530124, $changed2, -1,
                                    "com.example.work.ui.attendance.ApplyTab.<anonymous>.<anonymous> (AttendanceTabs.kt:212)");
                        }
                        androidx.compose.ui.Modifier.Companion innerCompanion = i_2.a_5;
                        androidx.compose.ui.Modifier rowModifier = androidx.compose.foundation.layout.d_2.i(androidx.compose.foundation.layout.e_2.h(innerCompanion,
                                0.0F, 1, null), T0.h_2.f(16));
                        androidx.compose.ui.Alignment.Vertical centerVertically = Z.c_2.a.i();
                        MeasurePolicy rowPolicy = u.e0_2.b(u.c_2.a.e(), centerVertically, $composer2, 48);
                        int rowKeyHash = j_2.a($composer2, 0);
                        androidx.compose.runtime.CompositionLocalMap rowLocalMap = $composer2.getCurrentCompositionLocalMap();
                        androidx.compose.ui.Modifier rowMaterialized = Z.h_2.e($composer2, rowModifier);
                        g_2.a_2 rowNodeCompanion = g_2.k0;
                        kotlin.jvm.functions.Function0 rowConstructor = rowNodeCompanion.a();
                        if ($composer2.getApplier() == null) {
                            j_2.c();
                        }
                        $composer2.startReusableNode();
                        if ($composer2.getInserting()) {
                            $composer2.createNode(rowConstructor);
                        } else {
                            $composer2.useNode();
                        }
                        androidx.compose.runtime.Composer rowUpdater = E1_2.a($composer2);
                        E1_2.b(rowUpdater, rowPolicy, rowNodeCompanion.c());
                        E1_2.b(rowUpdater, rowLocalMap, rowNodeCompanion.e());
                        kotlin.jvm.functions.Function2 rowSetKeyHash = rowNodeCompanion.b();
                        if (rowUpdater.getInserting() || !t_2.c(rowUpdater.rememberedValue(), rowKeyHash)) {
                            rowUpdater.updateRememberedValue(rowKeyHash);
                            rowUpdater.apply(rowKeyHash, rowSetKeyHash);
                        }
                        E1_2.b(rowUpdater, rowMaterialized, rowNodeCompanion.d());
                        androidx.compose.foundation.layout.RowScopeInstance rowScope = h0_2.a;
                        long tipsSize = w_2.f(13);
                        long tipsColor = AttendanceTabsKt.getColorText();
                        W0_2.b(tips, u.g0_2.b(rowScope, innerCompanion, 1.0F, false, 2, null), tipsColor, tipsSize, null, null, null, 0L, null, null,
                                0L, 0, false, 0, 0, null, null, $composer2, 3456, 0, 131056);
                        j0_2.a(androidx.compose.foundation.layout.e_2.t(innerCompanion, T0.h_2.f(12)), $composer2, 6);
                        // onApply is wired to the button's click, and the enabled flag computed
                        // from the rule is passed in the same call. The button is emitted even
                        // when the rule turns makeup off.
                        K.k_2.a(onApply, null, enabled, null, null, null, null, null, null, AttendanceTabsComposables.INSTANCE.getApplyButtonContent(), $composer2, 805306368, 506);
                        // Closes the row node opened for the tip text and the button.
                        $composer2.endNode();
                        if (N.p_2.H()) {
                            N.p_2.P();
                        }
                    }
                }

                // Untyped three-argument entry point that the ComposableLambda calls. It casts the
                // scope and composer, unboxes the change flags and returns H_2.a.
                @Override
                public Object e(Object o, Object o1, Object o2) {
                    content((androidx.compose.foundation.layout.ColumnScope) o, (androidx.compose.runtime.Composer) o1, ((Number) o2).intValue());
                    return H_2.a;
                }
            }, $composer, 54), $composer, 196614, 24);
            // The two branches use different replace-group keys. This keeps the empty-message
            // slots and the list slots apart when the list becomes empty or gains its first
            // request.
            if (ui.getMakeupRequests().isEmpty()) {
                $composer.startReplaceGroup(-1572262919);
                long emptyColor = AttendanceTabsKt.colorText;
                long emptySize = w_2.f(14);
                int centerAlign = S0.j_2.b.a();
                W0_2.b("\u8fd8\u6ca1\u6709\u8865\u5361\u7533\u8bf7",
                        androidx.compose.foundation.layout.d_2.m(androidx.compose.foundation.layout.e_2.h(modifierCompanion, 0.0F, 1,
                        null), 0.0F, T0.h_2.f(40), 0.0F, 0.0F, 13, null), emptyColor, emptySize, null, null, null, 0L, null,
                        S0.j_2.h(centerAlign), 0L, 0, false, 0, 0, null, null, $composer, 3510, 0, 130544);
                $composer.endReplaceGroup();
            } else {
                $composer.startReplaceGroup(-1571996629);
                androidx.compose.ui.Modifier listModifier = androidx.compose.foundation.layout.d_2.k(androidx.compose.foundation.layout.e_2.h(u.j_2.c(columnScope,
                        modifierCompanion, 1.0F, false, 2, null), 0.0F, 1, null), T0.h_2.f(horizontalPadding), 0.0F, 2, null);
                androidx.compose.foundation.layout.Arrangement.HorizontalOrVertical spacing = arrangement.m(T0.h_2.f(10));
                $composer.startReplaceGroup(-327799903);
                // The list-content lambda is rebuilt when onCancel's slot reads 2048, meaning it
                // changed, or when the composer reports a new ui instance. Otherwise the cached
                // lambda keeps its old captures, which are equal under those checks.
                boolean listInvalid = ($dirty & 0x1c00) == 2048 | $composer.changedInstance(ui);
                Object rememberedList = $composer.rememberedValue();
                if (listInvalid || rememberedList == m_2.a.a()) {
                    rememberedList = (l_2) lazyScope -> applyTabListLambda(ui, onCancel, (LazyListScope) lazyScope);
                    $composer.updateRememberedValue(rememberedList);
                }
                l_2 listContent = (l_2) rememberedList;
                $composer.endReplaceGroup();
                v.b_2.a(listModifier, null, null, false, spacing, null, null, false, listContent, $composer, 24576, 238);
                $composer.endReplaceGroup();
            }
            $composer.endNode();
            if (N.p_2.H()) {
                N.p_2.P();
            }
        }
        // endRestartGroup returns a scope only when Compose may need to restart this group. The
        // registered lambda then calls the method again with the original arguments, passing
        // changed | 1 through M0_2.a.
        ScopeUpdateScope updateScope = $composer.endRestartGroup();
        if (updateScope != null) {
            updateScope.updateScope((restartComposer, force) -> applyTabRestartLambda(ui, headerAction, onApply, onCancel, $changed, (androidx.compose.runtime.Composer) restartComposer, (Integer) force));
        }
    }

    /**
     * Fills the LazyColumn with one item per request. ItemKeyFactory supplies the keys through
     * makeupKey, ItemContentTypeFactory with NullContentType supplies a null content type, and
     * MakeupItemContent draws each card. All three hold the same requests list and index into it,
     * so the key, type and card at a given index always describe the same request.
     */
    public static final kotlin.Unit applyTabList(UiState ui, l_2 onCancel, LazyListScope $this$LazyColumn) {
        t_2.h($this$LazyColumn, "$this$LazyColumn");
        List requests = ui.getMakeupRequests();
        l_2 keyOf = request -> makeupKeyLambda((JsonObject) request);
        NullContentType contentType = NullContentType.INSTANCE;
        $this$LazyColumn.items(requests.size(), new ItemKeyFactory(keyOf, requests), new ItemContentTypeFactory(contentType, requests),
                (kotlin.jvm.functions.Function4) V.c_2.b(-632812321, true, new MakeupItemContent(requests, onCancel)));
        return H_2.a;
    }

    /**
     * The item key is whatever AdminKitKt.getString returns for makeup_id. Requests must have
     * distinct makeup_id values, because a LazyColumn does not accept two items with the same key.
     */
    public static final Object makeupKey(JsonObject it) {
        t_2.h(it, "it");
        return AdminKitKt.getString(it, "makeup_id");
    }

    /**
     * Restart target. It rebuilds the change flags from changed | 1 through M0_2.a and composes
     * the tab again.
     */
    public static final kotlin.Unit applyTabRestart(UiState ui, kotlin.jvm.functions.Function0 headerAction, kotlin.jvm.functions.Function0 onApply, l_2 onCancel, int changed, androidx.compose.runtime.Composer composer, int force) {
        renderApplyTab(ui, headerAction, onApply, onCancel, composer, M0_2.a(changed | 1));
        return H_2.a;
    }

    /**
     * Draws one cell of the stats row: value text above title text, centred in a column that
     * shares the row's width with the other cells. The change-flag and skip logic works as in
     * renderApplyTab. Here the slots belong to the row scope, title, value and accent, and a
     * result of 1170 means all four are unchanged.
     */
    public static final void renderStatCell(androidx.compose.foundation.layout.RowScope $this$StatCell, String title, int value, long accent, androidx.compose.runtime.Composer composer, int $changed) {
        int $dirty = $changed;
        androidx.compose.runtime.Composer $composer = composer.startRestartGroup(-502375140);
        if (($changed & 6) == 0) {
            $dirty = ($composer.changed($this$StatCell) ? 4 : 2) | $changed;
        }
        if (($changed & 0x30) == 0) {
            $dirty |= $composer.changed(title) ? 32 : 16;
        }
        if (($changed & 0x180) == 0) {
            $dirty |= $composer.changed(value) ? 256 : 128;
        }
        if (($changed & 0xc00) == 0) {
            $dirty |= $composer.changed(accent) ? 2048 : 1024;
        }
        if (($dirty & 0x493) == 1170 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
        } else {
            if (N.p_2.H()) {
                N.p_2.Q(-502375140, $dirty, -1, "com.example.work.ui.attendance.StatCell (AttendanceTabs.kt:176)");
            }
            androidx.compose.ui.Modifier.Companion modifierCompanion = i_2.a_5;
            androidx.compose.ui.Modifier cellModifier = u.g0_2.b($this$StatCell, modifierCompanion, 1.0F, false, 2, null);
            androidx.compose.ui.Alignment.Horizontal centerHorizontally = Z.c_2.a.g();
            MeasurePolicy columnPolicy = h_2.a(u.c_2.a.f(), centerHorizontally, $composer, 48);
            int keyHash = j_2.a($composer, 0);
            androidx.compose.runtime.CompositionLocalMap localMap = $composer.getCurrentCompositionLocalMap();
            androidx.compose.ui.Modifier materialized = Z.h_2.e($composer, cellModifier);
            g_2.a_2 nodeCompanion = g_2.k0;
            kotlin.jvm.functions.Function0 constructor = nodeCompanion.a();
            if ($composer.getApplier() == null) {
                j_2.c();
            }
            $composer.startReusableNode();
            if ($composer.getInserting()) {
                $composer.createNode(constructor);
            } else {
                $composer.useNode();
            }
            androidx.compose.runtime.Composer updater = E1_2.a($composer);
            E1_2.b(updater, columnPolicy, nodeCompanion.c());
            E1_2.b(updater, localMap, nodeCompanion.e());
            kotlin.jvm.functions.Function2 setKeyHash = nodeCompanion.b();
            if (updater.getInserting() || !t_2.c(updater.rememberedValue(), keyHash)) {
                updater.updateRememberedValue(keyHash);
                updater.apply(keyHash, setKeyHash);
            }
            E1_2.b(updater, materialized, nodeCompanion.d());
            androidx.compose.foundation.layout.ColumnScopeInstance columnScope = k_2.a;
            // The count is shown as plain decimal text. A value of 0 still renders as "0" instead
            // of hiding the cell.
            String valueText = String.valueOf(value);
            long valueSize = w_2.f(28);
            androidx.compose.ui.text.font.FontWeight bold = M0.p_2.b.b();
            // Shifting $dirty right by 3 moves each slot down one position. & 0x380 then carries
            // accent's bits (0xc00) into the third slot, where the color is passed for the value
            // text. & 0xe carries title's bits (0x70) into the first slot, where title is passed
            // as the text of the second call.
            int shiftedDirty = $dirty >> 3;
            W0_2.b(valueText, null, accent, valueSize, null, bold, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer,
                    shiftedDirty & 0x380 | 0x30c00, 0, 131026);
            j0_2.a(androidx.compose.foundation.layout.e_2.i(modifierCompanion, T0.h_2.f(2)), $composer, 6);
            long titleSize = w_2.f(13);
            W0_2.b(title, null, colorText, titleSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer,
                    shiftedDirty & 0xe | 0xd80, 0, 131058);
            $composer.endNode();
            if (N.p_2.H()) {
                N.p_2.P();
            }
        }
        ScopeUpdateScope updateScope = $composer.endRestartGroup();
        if (updateScope != null) {
            updateScope.updateScope((restartComposer, force) -> statCellRestartLambda($this$StatCell, title, value, accent, $changed, (androidx.compose.runtime.Composer) restartComposer, (Integer) force));
        }
    }

    /**
     * Restart target for renderStatCell. It keeps the same row scope, title, value and accent.
     */
    public static final kotlin.Unit statCellRestart(androidx.compose.foundation.layout.RowScope rowScope, String title, int value, long accent, int changed, androidx.compose.runtime.Composer composer, int force) {
        renderStatCell(rowScope, title, value, accent, composer, M0_2.a(changed | 1));
        return H_2.a;
    }

    /**
     * Composes the personal statistics tab inside one column. The selected date drives the month
     * summary, the week strip and the day's entries. Clicking an entry hands it, together with the
     * currently selected date, to onHandle. A footer link opens a contact dialog, which is
     * controlled by a boolean state remembered here.
     */
    public static final void renderStatsTab(UiState ui, kotlin.jvm.functions.Function0 headerAction, kotlin.jvm.functions.Function2 onHandle, androidx.compose.runtime.Composer composer, int $changed) {
        int $dirty = $changed;
        t_2.h(ui, "ui");
        t_2.h(onHandle, "onHandle");
        androidx.compose.runtime.Composer $composer = composer.startRestartGroup(189402880);
        if (($changed & 6) == 0) {
            $dirty = ($composer.changedInstance(ui) ? 4 : 2) | $changed;
        }
        if (($changed & 0x30) == 0) {
            $dirty |= $composer.changedInstance(headerAction) ? 32 : 16;
        }
        if (($changed & 0x180) == 0) {
            $dirty |= $composer.changedInstance(onHandle) ? 256 : 128;
        }
        // This tab has three parameters, so the mask is 0x93. The body is skipped only when the
        // result is 146 (2+16+128), meaning ui, headerAction and onHandle are all unchanged, and
        // the composer allows skipping.
        if (($dirty & 0x93) == 146 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
        } else {
            if (N.p_2.H()) {
                N.p_2.Q(189402880, $dirty, -1, "com.example.work.ui.attendance.StatsTab (AttendanceTabs.kt:77)");
            }
            String uiToday = ui.getToday();
            // When x_2.X holds for ui's today value, AttendanceKt.todayDate() is used instead.
            // This today is used as the initial selection, as a cache key and to highlight today's
            // cell in the week strip.
            String today = x_2.X(uiToday) ? AttendanceKt.todayDate() : uiToday;
            Object[] saveableInputs = new Object[0];
            $composer.startReplaceGroup(446632165);
            // The factory lambda that creates the date state is rebuilt only when today changes.
            boolean initialInvalid = $composer.changed(today);
            Object rememberedInitial = $composer.rememberedValue();
            if (initialInvalid || rememberedInitial == m_2.a.a()) {
                rememberedInitial = (kotlin.jvm.functions.Function0) () -> selectedDateStateOf(today);
                $composer.updateRememberedValue(rememberedInitial);
            }
            kotlin.jvm.functions.Function0 initialState = (kotlin.jvm.functions.Function0) rememberedInitial;
            $composer.endReplaceGroup();
            MutableState selectedDate = (MutableState) W.b_2.c(saveableInputs, null, null, initialState, $composer, 0, 6);
            // The contact flag is remembered with no keys. It starts false and the same state
            // object lasts as long as this composition slot, which is why the lambdas that capture
            // it are also remembered without keys.
            $composer.startReplaceGroup(446633742);
            Object rememberedDialog = $composer.rememberedValue();
            m_2.a_2 composerCompanion = m_2.a;
            if (rememberedDialog == composerCompanion.a()) {
                rememberedDialog = o1_2.j(Boolean.FALSE, null, 2, null);
                $composer.updateRememberedValue(rememberedDialog);
            }
            MutableState showContact = (MutableState) rememberedDialog;
            $composer.endReplaceGroup();
            // Wall-clock time in whole seconds, read on every pass. It is not one of the cache
            // keys below, so a cached summary or entry list keeps the time from when it was
            // computed until one of its keys changes.
            long nowSec = System.currentTimeMillis() / 1000;
            String month = c3.z_2.Y0(getStringValue(selectedDate), 7);
            JsonObject rule = ui.getRule();
            List records = ui.getRecords();
            List otherRecords = ui.getOtherRecords();
            $composer.startReplaceGroup(446638065);
            // The summary is recomputed only when the rule, records, other records, month or today
            // changes. Picking another day in the same month therefore reuses the cached
            // MonthStats.
            boolean summaryInvalid = $composer.changed(rule) | $composer.changed(records) | $composer.changed(otherRecords) | $composer.changed(month) | $composer.changed(today);
            Object rememberedSummary = $composer.rememberedValue();
            if (summaryInvalid || rememberedSummary == composerCompanion.a()) {
                rememberedSummary = AttendanceKt.buildMonthSummary(month, nowSec, today, ui.getRule(), ui.getRecords(), ui.getOtherRecords());
                $composer.updateRememberedValue(rememberedSummary);
            }
            MonthStats monthStats = (MonthStats) rememberedSummary;
            $composer.endReplaceGroup();
            JsonObject dayRule = ui.getRule();
            List dayRecords = ui.getRecords();
            List dayOtherRecords = ui.getOtherRecords();
            String selectedDay = getStringValue(selectedDate);
            $composer.startReplaceGroup(446642872);
            // The day entries use the same keys as the summary, except that the selected day
            // replaces the month. Any click on a different day rebuilds this list.
            boolean entriesInvalid = $composer.changed(dayRule) | $composer.changed(dayRecords) | $composer.changed(dayOtherRecords) | $composer.changed(selectedDay) | $composer.changed(today);
            Object rememberedEntries = $composer.rememberedValue();
            if (entriesInvalid || rememberedEntries == composerCompanion.a()) {
                rememberedEntries = AttendanceKt.buildDayEntries(getStringValue(selectedDate), nowSec, ui.getRule(), ui.getRecords(), today, ui.getOtherRecords());
                $composer.updateRememberedValue(rememberedEntries);
            }
            List entries = (List) rememberedEntries;
            $composer.endReplaceGroup();
            // Week strip starts on Sunday of the selected date's week
            String weekStart = AttendanceKt.shiftDate(getStringValue(selectedDate), -(AttendanceKt.weekdayIndex(getStringValue(selectedDate)) % 7));
            Iterable dayOffsets = new Z2.f_2(0, 6);
            // weekDays gets one date per offset that dayOffsets produces, each counted from
            // weekStart. The strip later labels cells by their position in this list.
            List weekDays = new ArrayList<>(s_2.u(dayOffsets, 10));
            Iterator offsetIterator = dayOffsets.iterator();
            while (offsetIterator.hasNext()) {
                weekDays.add(AttendanceKt.shiftDate(weekStart, ((IntIterator) offsetIterator).nextInt()));
            }
            androidx.compose.ui.Modifier.Companion modifierCompanion = i_2.a_5;
            androidx.compose.ui.Modifier columnModifier = androidx.compose.foundation.e_2.f(androidx.compose.foundation.layout.e_2.f(modifierCompanion, 0.0F, 1, null),
                    androidx.compose.foundation.e_2.c(0, $composer, 0, 1), false, null, false, 14, null);
            u.c_2 arrangement = u.c_2.a;
            androidx.compose.foundation.layout.Arrangement.Vertical top = arrangement.f();
            Z.c_2.a_2 alignment = Z.c_2.a;
            MeasurePolicy columnPolicy = h_2.a(top, alignment.k(), $composer, 0);
            int keyHash = j_2.a($composer, 0);
            androidx.compose.runtime.CompositionLocalMap localMap = $composer.getCurrentCompositionLocalMap();
            androidx.compose.ui.Modifier materialized = Z.h_2.e($composer, columnModifier);
            g_2.a_2 nodeCompanion = g_2.k0;
            kotlin.jvm.functions.Function0 constructor = nodeCompanion.a();
            if ($composer.getApplier() == null) {
                j_2.c();
            }
            $composer.startReusableNode();
            if ($composer.getInserting()) {
                $composer.createNode(constructor);
            } else {
                $composer.useNode();
            }
            androidx.compose.runtime.Composer updater = E1_2.a($composer);
            E1_2.b(updater, columnPolicy, nodeCompanion.c());
            E1_2.b(updater, localMap, nodeCompanion.e());
            kotlin.jvm.functions.Function2 setKeyHash = nodeCompanion.b();
            if (updater.getInserting() || !t_2.c(updater.rememberedValue(), keyHash)) {
                updater.updateRememberedValue(keyHash);
                updater.apply(keyHash, setKeyHash);
            }
            E1_2.b(updater, materialized, nodeCompanion.d());
            androidx.compose.foundation.layout.ColumnScopeInstance columnScope = k_2.a;
            // The header's change bits are forwarded as in renderApplyTab, because headerAction is
            // again the second parameter.
            AttendanceScreen.TabHeader("\u4e2a\u4eba\u7edf\u8ba1", headerAction, null, $composer, $dirty & 0x70 | 6, 4);
            androidx.compose.ui.Modifier headerRowBase = androidx.compose.foundation.layout.e_2.h(modifierCompanion, 0.0F, 1, null);
            float horizontalPadding = 16;
            androidx.compose.ui.Modifier headerRowModifier = androidx.compose.foundation.layout.d_2.k(headerRowBase, T0.h_2.f(horizontalPadding), 0.0F, 2, null);
            androidx.compose.ui.Alignment.Vertical centerVertically = alignment.i();
            MeasurePolicy rowPolicy = u.e0_2.b(arrangement.e(), centerVertically, $composer, 48);
            int rowKeyHash = j_2.a($composer, 0);
            androidx.compose.runtime.CompositionLocalMap rowLocalMap = $composer.getCurrentCompositionLocalMap();
            androidx.compose.ui.Modifier rowMaterialized = Z.h_2.e($composer, headerRowModifier);
            kotlin.jvm.functions.Function0 rowConstructor = nodeCompanion.a();
            if ($composer.getApplier() == null) {
                j_2.c();
            }
            $composer.startReusableNode();
            if ($composer.getInserting()) {
                $composer.createNode(rowConstructor);
            } else {
                $composer.useNode();
            }
            androidx.compose.runtime.Composer rowUpdater = E1_2.a($composer);
            E1_2.b(rowUpdater, rowPolicy, nodeCompanion.c());
            E1_2.b(rowUpdater, rowLocalMap, nodeCompanion.e());
            kotlin.jvm.functions.Function2 rowSetKeyHash = nodeCompanion.b();
            if (rowUpdater.getInserting() || !t_2.c(rowUpdater.rememberedValue(), rowKeyHash)) {
                rowUpdater.updateRememberedValue(rowKeyHash);
                rowUpdater.apply(rowKeyHash, rowSetKeyHash);
            }
            E1_2.b(rowUpdater, rowMaterialized, nodeCompanion.d());
            androidx.compose.foundation.layout.RowScopeInstance rowScope = h0_2.a;
            // The label is built from two parts of month. The second part goes through
            // Integer.parseInt, which drops a leading zero (so "03" becomes 3) and throws
            // NumberFormatException if that part is not numeric.
            String monthLabel = c3.z_2.Y0(month, 4) + "\u5e74" + Integer.parseInt(c3.z_2.U0(month, 5)) + "\u6708";
            long monthLabelSize = w_2.f(20);
            androidx.compose.ui.text.font.FontWeight semiBold = M0.p_2.b.d();
            androidx.compose.ui.Modifier monthLabelModifier = u.g0_2.b(rowScope, modifierCompanion, 1.0F, false, 2, null);
            W0_2.b(monthLabel, monthLabelModifier, 0L, monthLabelSize, null, semiBold, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 199680, 0,
                    131028);
            $composer.startReplaceGroup(316254446);
            // The previous-week and next-week lambdas are rebuilt only when the state object
            // changes. They read the state's value when clicked, so they always shift the current
            // selection, not the value from when they were made.
            boolean previousInvalid = $composer.changed(selectedDate);
            Object rememberedPrevious = $composer.rememberedValue();
            if (previousInvalid || rememberedPrevious == m_2.a.a()) {
                rememberedPrevious = (kotlin.jvm.functions.Function0) () -> previousWeek(selectedDate);
                $composer.updateRememberedValue(rememberedPrevious);
            }
            kotlin.jvm.functions.Function0 onPrevious = (kotlin.jvm.functions.Function0) rememberedPrevious;
            $composer.endReplaceGroup();
            AttendanceTabsComposables composables = AttendanceTabsComposables.INSTANCE;
            // onPrevious and onNext go to two buttons whose contents come from
            // AttendanceTabsComposables, in the order previous and then next.
            O_2.a(onPrevious, null, false, null, null, composables.getPreviousWeekContent(), $composer, 196608, 30);
            $composer.startReplaceGroup(316258061);
            boolean nextInvalid = $composer.changed(selectedDate);
            Object rememberedNext = $composer.rememberedValue();
            if (nextInvalid || rememberedNext == m_2.a.a()) {
                rememberedNext = (kotlin.jvm.functions.Function0) () -> nextWeek(selectedDate);
                $composer.updateRememberedValue(rememberedNext);
            }
            kotlin.jvm.functions.Function0 onNext = (kotlin.jvm.functions.Function0) rememberedNext;
            $composer.endReplaceGroup();
            O_2.a(onNext, null, false, null, null, composables.getNextWeekContent(), $composer, 196608, 30);
            // Closes the header row. The stats card and week card that follow sit directly in the
            // outer column.
            $composer.endNode();
            androidx.compose.ui.Modifier statsCardBase = androidx.compose.foundation.layout.e_2.h(modifierCompanion, 0.0F, 1, null);
            float statsCardStart = T0.h_2.f(horizontalPadding);
            float smallGap = 8;
            androidx.compose.ui.Modifier statsCardModifier = androidx.compose.foundation.layout.d_2.j(statsCardBase, statsCardStart, T0.h_2.f(smallGap));
            float mediumSize = 12;
            androidx.compose.foundation.shape.RoundedCornerShape cardShape = z.g_2.c(T0.h_2.f(mediumSize));
            K.m_2 cardDefaults = K.m_2.a;
            S_2 theme = S_2.a;
            int themeStable = S_2.b;
            long surface = theme.a($composer, themeStable).L();
            int cardDefaultsStable = K.m_2.b;
            // The stats card holds one row of four equal renderStatCell cells, all fed from the
            // cached monthStats.
            o_2.b(statsCardModifier, cardShape, cardDefaults.b(surface, 0L, 0L, 0L, $composer, cardDefaultsStable << 12, 14), null, null, V.c_2.d(-430420760, true, new q_2() {
                public final void content(androidx.compose.foundation.layout.ColumnScope $this$Card, androidx.compose.runtime.Composer $composer2, int $changed2) {
                    t_2.h($this$Card, "$this$Card");
                    if (($changed2 & 0x11) == 16 && $composer2.getSkipping()) {
                        $composer2.skipToGroupEnd();
                    } else {
                        if (N.p_2.H()) {
                            N.p_2.Q(-430420760, $changed2, -1,
                                    "com.example.work.ui.attendance.StatsTab.<anonymous>.<anonymous> (AttendanceTabs.kt:105)");
                        }
                        androidx.compose.ui.Modifier statsRowModifier = androidx.compose.foundation.layout.d_2.k(androidx.compose.foundation.layout.e_2.h(i_2.a_5,
                                0.0F, 1, null), 0.0F, T0.h_2.f(16), 1, null);
                        MeasurePolicy statsRowPolicy = u.e0_2.b(u.c_2.a.e(), Z.c_2.a.l(), $composer2, 0);
                        int statsKeyHash = j_2.a($composer2, 0);
                        androidx.compose.runtime.CompositionLocalMap statsLocalMap = $composer2.getCurrentCompositionLocalMap();
                        androidx.compose.ui.Modifier statsMaterialized = Z.h_2.e($composer2, statsRowModifier);
                        g_2.a_2 statsNodeCompanion = g_2.k0;
                        kotlin.jvm.functions.Function0 statsConstructor = statsNodeCompanion.a();
                        if ($composer2.getApplier() == null) {
                            j_2.c();
                        }
                        $composer2.startReusableNode();
                        if ($composer2.getInserting()) {
                            $composer2.createNode(statsConstructor);
                        } else {
                            $composer2.useNode();
                        }
                        androidx.compose.runtime.Composer statsUpdater = E1_2.a($composer2);
                        E1_2.b(statsUpdater, statsRowPolicy, statsNodeCompanion.c());
                        E1_2.b(statsUpdater, statsLocalMap, statsNodeCompanion.e());
                        kotlin.jvm.functions.Function2 statsSetKeyHash = statsNodeCompanion.b();
                        if (statsUpdater.getInserting() || !t_2.c(statsUpdater.rememberedValue(), statsKeyHash)) {
                            statsUpdater.updateRememberedValue(statsKeyHash);
                            statsUpdater.apply(statsKeyHash, statsSetKeyHash);
                        }
                        E1_2.b(statsUpdater, statsMaterialized, statsNodeCompanion.d());
                        androidx.compose.foundation.layout.RowScopeInstance statsRowScope = h0_2.a;
                        // The attendance-days cell always uses the fixed color. Late, early and
                        // missing switch to colorRejected when their count is above zero; for
                        // example, late 2 is shown in colorRejected and late 0 in the fixed color.
                        // The 3072 in the first call fills accent's slot because its color is
                        // constant. The other calls compute accent at runtime and leave that slot
                        // for renderStatCell to check.
                        AttendanceTabsKt.drawStatCell(statsRowScope, "\u51fa\u52e4\u5929\u6570", monthStats.getAttendDays(), v0_2.d(4281020214L), $composer2, 3126);
                        AttendanceTabsKt.drawStatCell(statsRowScope, "\u8fdf\u5230", monthStats.getLate(), monthStats.getLate() > 0 ? AttendanceTabsKt.getColorRejected() : v0_2.d(4281020214L), $composer2, 54);
                        AttendanceTabsKt.drawStatCell(statsRowScope, "\u65e9\u9000", monthStats.getEarly(), monthStats.getEarly() > 0 ? AttendanceTabsKt.getColorRejected() : v0_2.d(4281020214L), $composer2, 54);
                        AttendanceTabsKt.drawStatCell(statsRowScope, "\u7f3a\u5361", monthStats.getMissing(), monthStats.getMissing() > 0 ? AttendanceTabsKt.getColorRejected() : v0_2.d(4281020214L), $composer2, 54);
                        $composer2.endNode();
                        if (N.p_2.H()) {
                            N.p_2.P();
                        }
                    }
                }

                @Override
                public Object e(Object o, Object o1, Object o2) {
                    content((androidx.compose.foundation.layout.ColumnScope) o, (androidx.compose.runtime.Composer) o1, ((Number) o2).intValue());
                    return H_2.a;
                }
            }, $composer, 54), $composer, 196614, 24);
            // The week card shows one clickable cell per entry in weekDays. Each cell has a
            // weekday label, the day number inside a circle, and a small dot that marks abnormal
            // days.
            o_2.b(androidx.compose.foundation.layout.d_2.j(androidx.compose.foundation.layout.e_2.h(modifierCompanion, 0.0F, 1, null),
                    T0.h_2.f(horizontalPadding), T0.h_2.f(4)), z.g_2.c(T0.h_2.f(mediumSize)),
                    cardDefaults.b(theme.a($composer, themeStable).L(), 0L, 0L, 0L, $composer, cardDefaultsStable << 12, 14), null, null,
                    V.c_2.d(-737391649, true, new q_2() {
                // Runs when a day cell is clicked. It makes that day the selection, which in turn
                // re-keys the entries cache and moves the highlight.
                public static final kotlin.Unit selectDay(String day, MutableState state) {
                    AttendanceTabsKt.accessSetStringState(state, day);
                    return H_2.a;
                }

                public final void content(androidx.compose.foundation.layout.ColumnScope $this$Card, androidx.compose.runtime.Composer $composer2, int $changed2) {
                    t_2.h($this$Card, "$this$Card");
                    if (($changed2 & 0x11) == 16 && $composer2.getSkipping()) {
                        $composer2.skipToGroupEnd();
                    } else {
                        if (N.p_2.H()) {
                            N.p_2.Q(-737391649, $changed2, -1,
                                    "com.example.work.ui.attendance.StatsTab.<anonymous>.<anonymous> (AttendanceTabs.kt:118)");
                        }
                        androidx.compose.ui.Modifier weekRowModifier = androidx.compose.foundation.layout.d_2.k(androidx.compose.foundation.layout.e_2.h(i_2.a_5,
                                0.0F, 1, null), 0.0F, T0.h_2.f(10), 1, null);
                        MeasurePolicy weekRowPolicy = u.e0_2.b(u.c_2.a.e(), Z.c_2.a.l(), $composer2, 0);
                        int weekKeyHash = j_2.a($composer2, 0);
                        androidx.compose.runtime.CompositionLocalMap weekLocalMap = $composer2.getCurrentCompositionLocalMap();
                        androidx.compose.ui.Modifier weekMaterialized = Z.h_2.e($composer2, weekRowModifier);
                        g_2.a_2 weekNodeCompanion = g_2.k0;
                        kotlin.jvm.functions.Function0 weekConstructor = weekNodeCompanion.a();
                        if ($composer2.getApplier() == null) {
                            j_2.c();
                        }
                        $composer2.startReusableNode();
                        if ($composer2.getInserting()) {
                            $composer2.createNode(weekConstructor);
                        } else {
                            $composer2.useNode();
                        }
                        androidx.compose.runtime.Composer weekUpdater = E1_2.a($composer2);
                        E1_2.b(weekUpdater, weekRowPolicy, weekNodeCompanion.c());
                        E1_2.b(weekUpdater, weekLocalMap, weekNodeCompanion.e());
                        kotlin.jvm.functions.Function2 weekSetKeyHash = weekNodeCompanion.b();
                        if (weekUpdater.getInserting() || !t_2.c(weekUpdater.rememberedValue(), weekKeyHash)) {
                            weekUpdater.updateRememberedValue(weekKeyHash);
                            weekUpdater.apply(weekKeyHash, weekSetKeyHash);
                        }
                        E1_2.b(weekUpdater, weekMaterialized, weekNodeCompanion.d());
                        androidx.compose.foundation.layout.RowScopeInstance weekRowScope = h0_2.a;
                        // Labels are picked by the cell's position, not by date, so the first cell
                        // always gets the first label. weekDays must have no more entries than the
                        // seven labels, or get(index) throws.
                        List weekdayLabels = r_2.n(new String[]{"\u65e5", "\u4e00", "\u4e8c", "\u4e09", "\u56db", "\u4e94",
                                "\u516d"});
                        $composer2.startReplaceGroup(1963234961);
                        int index = 0;
                        for (Object item : weekDays) {
                            int nextIndex = index + 1;
                            if (index < 0) {
                                r_2.t();
                            }
                            String day = (String) item;
                            // The comparison reads the state on every pass. This is why the
                            // selected cell moves as soon as selectDay or a week shift writes a
                            // new value.
                            boolean selected = t_2.c(day, AttendanceTabsKt.accessStringValue(selectedDate));
                            androidx.compose.ui.Modifier.Companion cellCompanion = i_2.a_5;
                            androidx.compose.ui.Modifier cellModifier = u.g0_2.b(weekRowScope, cellCompanion, 1.0F, false, 2, null);
                            $composer2.startReplaceGroup(1147100792);
                            // Each cell's click lambda is cached in its own group and is rebuilt
                            // when the state object or that cell's date changes. After a week
                            // shift, every cell's lambda is therefore rebuilt.
                            boolean clickInvalid = $composer2.changed(selectedDate) | $composer2.changed(day);
                            Object rememberedClick = $composer2.rememberedValue();
                            if (clickInvalid || rememberedClick == m_2.a.a()) {
                                rememberedClick = (kotlin.jvm.functions.Function0) () -> selectDay(day, selectedDate);
                                $composer2.updateRememberedValue(rememberedClick);
                            }
                            kotlin.jvm.functions.Function0 onDayClick = (kotlin.jvm.functions.Function0) rememberedClick;
                            $composer2.endReplaceGroup();
                            androidx.compose.ui.Modifier clickableModifier = androidx.compose.foundation.b_2.d(cellModifier, false, null, null, onDayClick, 7, null);
                            Z.c_2.a_2 cellAlignment = Z.c_2.a;
                            androidx.compose.ui.Alignment.Horizontal centerHorizontally = cellAlignment.g();
                            MeasurePolicy cellPolicy = h_2.a(u.c_2.a.f(), centerHorizontally, $composer2, 48);
                            int cellKeyHash = j_2.a($composer2, 0);
                            androidx.compose.runtime.CompositionLocalMap cellLocalMap = $composer2.getCurrentCompositionLocalMap();
                            androidx.compose.ui.Modifier cellMaterialized = Z.h_2.e($composer2, clickableModifier);
                            g_2.a_2 cellNodeCompanion = g_2.k0;
                            kotlin.jvm.functions.Function0 cellConstructor = cellNodeCompanion.a();
                            if ($composer2.getApplier() == null) {
                                j_2.c();
                            }
                            $composer2.startReusableNode();
                            if ($composer2.getInserting()) {
                                $composer2.createNode(cellConstructor);
                            } else {
                                $composer2.useNode();
                            }
                            androidx.compose.runtime.Composer cellUpdater = E1_2.a($composer2);
                            E1_2.b(cellUpdater, cellPolicy, cellNodeCompanion.c());
                            E1_2.b(cellUpdater, cellLocalMap, cellNodeCompanion.e());
                            kotlin.jvm.functions.Function2 cellSetKeyHash = cellNodeCompanion.b();
                            if (cellUpdater.getInserting() || !t_2.c(cellUpdater.rememberedValue(), cellKeyHash)) {
                                cellUpdater.updateRememberedValue(cellKeyHash);
                                cellUpdater.apply(cellKeyHash, cellSetKeyHash);
                            }
                            E1_2.b(cellUpdater, cellMaterialized, cellNodeCompanion.d());
                            androidx.compose.foundation.layout.ColumnScopeInstance cellScope = k_2.a;
                            String weekdayLabel = (String) weekdayLabels.get(index);
                            long weekdaySize = w_2.f(13);
                            long weekdayColor = AttendanceTabsKt.getColorText();
                            W0_2.b(weekdayLabel, null, weekdayColor, weekdaySize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                                    $composer2, 3456, 0, 131058);
                            j0_2.a(androidx.compose.foundation.layout.e_2.i(cellCompanion, T0.h_2.f(8)), $composer2, 6);
                            // The circle is filled with colorAccent for the selected day only.
                            // Every other day gets t0_2.b.e().
                            androidx.compose.ui.Modifier circleModifier = androidx.compose.foundation.a_2.d(d0.f_2.a(androidx.compose.foundation.layout.e_2.p(cellCompanion,
                                    T0.h_2.f(38)), z.g_2.f()), selected ? AttendanceTabsKt.getColorAccent() : t0_2.b.e(), null, 2, null);
                            MeasurePolicy boxPolicy = u.e_2.h(cellAlignment.e(), false);
                            int boxKeyHash = j_2.a($composer2, 0);
                            androidx.compose.runtime.CompositionLocalMap boxLocalMap = $composer2.getCurrentCompositionLocalMap();
                            androidx.compose.ui.Modifier boxMaterialized = Z.h_2.e($composer2, circleModifier);
                            kotlin.jvm.functions.Function0 boxConstructor = cellNodeCompanion.a();
                            if ($composer2.getApplier() == null) {
                                j_2.c();
                            }
                            $composer2.startReusableNode();
                            if ($composer2.getInserting()) {
                                $composer2.createNode(boxConstructor);
                            } else {
                                $composer2.useNode();
                            }
                            androidx.compose.runtime.Composer boxUpdater = E1_2.a($composer2);
                            E1_2.b(boxUpdater, boxPolicy, cellNodeCompanion.c());
                            E1_2.b(boxUpdater, boxLocalMap, cellNodeCompanion.e());
                            kotlin.jvm.functions.Function2 boxSetKeyHash = cellNodeCompanion.b();
                            if (boxUpdater.getInserting() || !t_2.c(boxUpdater.rememberedValue(), boxKeyHash)) {
                                boxUpdater.updateRememberedValue(boxKeyHash);
                                boxUpdater.apply(boxKeyHash, boxSetKeyHash);
                            }
                            E1_2.b(boxUpdater, boxMaterialized, cellNodeCompanion.d());
                            androidx.compose.foundation.layout.BoxScopeInstance boxScope = androidx.compose.foundation.layout.a_2.a;
                            // The day number comes from part of the date string through
                            // Integer.parseInt, so "07" is shown as 7. A non-numeric part throws
                            // NumberFormatException.
                            String dayNumber = String.valueOf(Integer.parseInt(c3.z_2.Z0(day, 2)));
                            long dayNumberSize = w_2.f(17);
                            long dayNumberColor;
                            // Color priority: the selected day takes t0_2.b.g(). Otherwise today
                            // takes colorAccent, and any other day takes the fixed color. A
                            // selected today is therefore shown in the selected style.
                            if (selected) {
                                dayNumberColor = t0_2.b.g();
                            } else {
                                dayNumberColor = t_2.c(day, today) ? AttendanceTabsKt.getColorAccent() : v0_2.d(4281020214L);
                            }
                            // Ordinary days use M0.p_2.b.c() for the font weight. The selected day
                            // and today both use M0.p_2.b.a().
                            W0_2.b(dayNumber, null, dayNumberColor, dayNumberSize, null, !selected && !t_2.c(day, today) ? M0.p_2.b.c() : M0.p_2.b.a(), null,
                                    0L, null, null, 0L, 0, false, 0, 0, null, null, $composer2, 3072, 0, 131026);
                            $composer2.endNode();
                            j0_2.a(androidx.compose.foundation.layout.e_2.i(cellCompanion, T0.h_2.f(4)), $composer2, 6);
                            // The dot uses colorRejected only when monthStats.getAbnormalDates()
                            // contains this exact date string. Otherwise it is filled with
                            // t0_2.b.e().
                            u.e_2.a(androidx.compose.foundation.a_2.d(d0.f_2.a(androidx.compose.foundation.layout.e_2.p(cellCompanion,
                                    T0.h_2.f(5)), z.g_2.f()), monthStats.getAbnormalDates().contains(day) ? AttendanceTabsKt.getColorRejected() : t0_2.b.e(), null, 2,
                                    null), $composer2, 0);
                            $composer2.endNode();
                            index = nextIndex;
                        }
                        $composer2.endReplaceGroup();
                        $composer2.endNode();
                        if (N.p_2.H()) {
                            N.p_2.P();
                        }
                    }
                }

                @Override
                public Object e(Object o, Object o1, Object o2) {
                    content((androidx.compose.foundation.layout.ColumnScope) o, (androidx.compose.runtime.Composer) o1, ((Number) o2).intValue());
                    return H_2.a;
                }
            }, $composer, 54), $composer, 196614, 24);
            j0_2.a(androidx.compose.foundation.layout.e_2.i(modifierCompanion, T0.h_2.f(mediumSize)), $composer, 6);
            // When x_2.X holds for the profile's real name, ui.getUsername() is used instead.
            String name = ui.getProfile().getRealName();
            if (x_2.X(name)) {
                name = ui.getUsername();
            }
            // If the name still satisfies x_2.X, the subtitle is only the selected date. Otherwise
            // it is the name and the date joined by a separator.
            String subtitle = x_2.X(name) ? getStringValue(selectedDate) : name + " \u00b7 " + getStringValue(selectedDate);
            long subtitleSize = w_2.f(14);
            long secondaryColor = AttendanceTabsKt.colorText;
            S0.j_2.a_2 textAlign = S0.j_2.b;
            int subtitleAlign = textAlign.a();
            W0_2.b(subtitle,
                    androidx.compose.foundation.layout.d_2.m(androidx.compose.foundation.layout.e_2.h(modifierCompanion, 0.0F, 1,
                    null), 0.0F, 0.0F, 0.0F, T0.h_2.f(smallGap), 7, null), secondaryColor, subtitleSize, null, null, null, 0L, null, S0.j_2.h(subtitleAlign),
                    0L, 0, false, 0, 0, null, null, $composer, 3504, 0, 130544);
            // The two branches use separate replace groups, so going from a day with entries to a
            // day without them does not reuse the row slots.
            if (entries.isEmpty()) {
                $composer.startReplaceGroup(-1580875172);
                long emptySize = w_2.f(14);
                int emptyAlign = textAlign.a();
                W0_2.b("\u5f53\u5929\u6ca1\u6709\u6253\u5361\u8bb0\u5f55 / \u65e0\u9700\u6253\u5361",
                        androidx.compose.foundation.layout.d_2.k(androidx.compose.foundation.layout.e_2.h(modifierCompanion, 0.0F, 1,
                        null), 0.0F, T0.h_2.f(horizontalPadding), 1, null), secondaryColor, emptySize, null, null, null, 0L, null, S0.j_2.h(emptyAlign), 0L, 0,
                        false, 0, 0, null, null, $composer, 3510, 0, 130544);
                $composer.endReplaceGroup();
            } else {
                $composer.startReplaceGroup(-1580680895);
                androidx.compose.ui.Modifier entriesModifier = androidx.compose.foundation.layout.d_2.k(modifierCompanion, T0.h_2.f(horizontalPadding), 0.0F, 2, null);
                MeasurePolicy entriesPolicy = h_2.a(arrangement.f(), alignment.k(), $composer, 0);
                int entriesKeyHash = j_2.a($composer, 0);
                androidx.compose.runtime.CompositionLocalMap entriesLocalMap = $composer.getCurrentCompositionLocalMap();
                androidx.compose.ui.Modifier entriesMaterialized = Z.h_2.e($composer, entriesModifier);
                kotlin.jvm.functions.Function0 entriesConstructor = nodeCompanion.a();
                if ($composer.getApplier() == null) {
                    j_2.c();
                }
                $composer.startReusableNode();
                if ($composer.getInserting()) {
                    $composer.createNode(entriesConstructor);
                } else {
                    $composer.useNode();
                }
                androidx.compose.runtime.Composer entriesUpdater = E1_2.a($composer);
                E1_2.b(entriesUpdater, entriesPolicy, nodeCompanion.c());
                E1_2.b(entriesUpdater, entriesLocalMap, nodeCompanion.e());
                kotlin.jvm.functions.Function2 entriesSetKeyHash = nodeCompanion.b();
                if (entriesUpdater.getInserting() || !t_2.c(entriesUpdater.rememberedValue(), entriesKeyHash)) {
                    entriesUpdater.updateRememberedValue(entriesKeyHash);
                    entriesUpdater.apply(entriesKeyHash, entriesSetKeyHash);
                }
                E1_2.b(entriesUpdater, entriesMaterialized, nodeCompanion.d());
                $composer.startReplaceGroup(316356181);
                Iterator entryIterator = entries.iterator();
                int entryIndex = 0;
                while (entryIterator.hasNext()) {
                    Object next = entryIterator.next();
                    int nextEntryIndex = entryIndex + 1;
                    if (entryIndex < 0) {
                        r_2.t();
                    }
                    AttNode entry = (AttNode) next;
                    boolean isLast = entryIndex == r_2.m(entries);
                    // Only abnormal entries get a hint text. Normal entries pass null.
                    String hint = entry.isAbnormal() ? "\u5904\u7406\u5f02\u5e38" : null;
                    $composer.startReplaceGroup(1963296962);
                    // The click lambda is rebuilt when onHandle's slot reads 256, meaning it
                    // changed, or when the entry or the state object changes.
                    boolean entryInvalid = ($dirty & 0x380) == 256 | $composer.changed(entry) | $composer.changed(selectedDate);
                    Object rememberedEntry = $composer.rememberedValue();
                    if (entryInvalid || rememberedEntry == m_2.a.a()) {
                        // handleEntry reads the selected date when clicked, so onHandle receives
                        // the entry together with the day currently shown.
                        rememberedEntry = (kotlin.jvm.functions.Function0) () -> handleEntry(onHandle, entry, selectedDate);
                        $composer.updateRememberedValue(rememberedEntry);
                    }
                    kotlin.jvm.functions.Function0 onEntryClick = (kotlin.jvm.functions.Function0) rememberedEntry;
                    $composer.endReplaceGroup();
                    AttendanceScreen.NodeRow(entry, isLast, hint, onEntryClick, $composer, 0);
                    entryIndex = nextEntryIndex;
                }
                $composer.endReplaceGroup();
                $composer.endNode();
                $composer.endReplaceGroup();
            }
            androidx.compose.ui.Modifier.Companion footerCompanion = i_2.a_5;
            androidx.compose.ui.Modifier footerModifier = androidx.compose.foundation.layout.d_2.m(androidx.compose.foundation.layout.e_2.h(footerCompanion, 0.0F, 1,
                    null), 0.0F, T0.h_2.f(smallGap), 0.0F, T0.h_2.f(24), 5, null);
            Z.c_2.a_2 footerAlignment = Z.c_2.a;
            androidx.compose.ui.Alignment.Horizontal footerHorizontal = footerAlignment.g();
            u.c_2 footerArrangement = u.c_2.a;
            MeasurePolicy footerPolicy = h_2.a(footerArrangement.f(), footerHorizontal, $composer, 48);
            int footerKeyHash = j_2.a($composer, 0);
            androidx.compose.runtime.CompositionLocalMap footerLocalMap = $composer.getCurrentCompositionLocalMap();
            androidx.compose.ui.Modifier footerMaterialized = Z.h_2.e($composer, footerModifier);
            g_2.a_2 footerNodeCompanion = g_2.k0;
            kotlin.jvm.functions.Function0 footerConstructor = footerNodeCompanion.a();
            if ($composer.getApplier() == null) {
                j_2.c();
            }
            $composer.startReusableNode();
            if ($composer.getInserting()) {
                $composer.createNode(footerConstructor);
            } else {
                $composer.useNode();
            }
            androidx.compose.runtime.Composer footerUpdater = E1_2.a($composer);
            E1_2.b(footerUpdater, footerPolicy, footerNodeCompanion.c());
            E1_2.b(footerUpdater, footerLocalMap, footerNodeCompanion.e());
            kotlin.jvm.functions.Function2 footerSetKeyHash = footerNodeCompanion.b();
            if (footerUpdater.getInserting() || !t_2.c(footerUpdater.rememberedValue(), footerKeyHash)) {
                footerUpdater.updateRememberedValue(footerKeyHash);
                footerUpdater.apply(footerKeyHash, footerSetKeyHash);
            }
            E1_2.b(footerUpdater, footerMaterialized, footerNodeCompanion.d());
            androidx.compose.foundation.layout.ColumnScopeInstance footerScope = k_2.a;
            long footerSize = w_2.f(13);
            long footerColor = AttendanceTabsKt.colorText;
            // The footer column holds a fixed note and then a row with a question text and a
            // clickable contact link.
            W0_2.b("\u8bf7\u4ee5\u4e0b\u73ed\u65f6\u95f4\u540e\u7684\u6253\u5361\u7ed3\u679c\u4e3a\u51c6", null, footerColor, footerSize,
                    null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 3462, 0, 131058);
            androidx.compose.ui.Alignment.Vertical contactVertical = footerAlignment.i();
            MeasurePolicy contactPolicy = u.e0_2.b(footerArrangement.e(), contactVertical, $composer, 48);
            int contactKeyHash = j_2.a($composer, 0);
            androidx.compose.runtime.CompositionLocalMap contactLocalMap = $composer.getCurrentCompositionLocalMap();
            androidx.compose.ui.Modifier contactMaterialized = Z.h_2.e($composer, footerCompanion);
            kotlin.jvm.functions.Function0 contactConstructor = footerNodeCompanion.a();
            if ($composer.getApplier() == null) {
                j_2.c();
            }
            $composer.startReusableNode();
            if ($composer.getInserting()) {
                $composer.createNode(contactConstructor);
            } else {
                $composer.useNode();
            }
            androidx.compose.runtime.Composer contactUpdater = E1_2.a($composer);
            E1_2.b(contactUpdater, contactPolicy, footerNodeCompanion.c());
            E1_2.b(contactUpdater, contactLocalMap, footerNodeCompanion.e());
            kotlin.jvm.functions.Function2 contactSetKeyHash = footerNodeCompanion.b();
            if (contactUpdater.getInserting() || !t_2.c(contactUpdater.rememberedValue(), contactKeyHash)) {
                contactUpdater.updateRememberedValue(contactKeyHash);
                contactUpdater.apply(contactKeyHash, contactSetKeyHash);
            }
            E1_2.b(contactUpdater, contactMaterialized, footerNodeCompanion.d());
            androidx.compose.foundation.layout.RowScopeInstance contactScope = h0_2.a;
            W0_2.b("\u5bf9\u7edf\u8ba1\u7ed3\u679c\u6709\u7591\u95ee\uff1f", null, footerColor, w_2.f(13), null, null, null, 0L,
                    null, null, 0L, 0, false, 0, 0, null, null, $composer, 3462, 0, 131058);
            long linkSize = w_2.f(13);
            long linkColor = AttendanceTabsKt.colorAccent;
            $composer.startReplaceGroup(1963312607);
            Object rememberedContact = $composer.rememberedValue();
            m_2.a_2 contactComposerCompanion = m_2.a;
            if (rememberedContact == contactComposerCompanion.a()) {
                // Remembered without keys, because the showContact object it captures is itself
                // remembered without keys and never replaced.
                rememberedContact = (kotlin.jvm.functions.Function0) () -> showContactDialog(showContact);
                $composer.updateRememberedValue(rememberedContact);
            }
            kotlin.jvm.functions.Function0 onContact = (kotlin.jvm.functions.Function0) rememberedContact;
            $composer.endReplaceGroup();
            W0_2.b("\u8054\u7cfb\u7ba1\u7406\u5458",
                    androidx.compose.foundation.b_2.d(footerCompanion, false, null, null, onContact, 7, null), linkColor, linkSize, null, null,
                    null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 3462, 0, 131056);
            // These endNode calls close, in order, the contact row, the footer column and the
            // outer column opened at the start of the body.
            $composer.endNode();
            $composer.endNode();
            $composer.endNode();
            // The dialog is composed only while the flag is true. Both onDismiss and the confirm
            // button set the flag back to false, which removes the dialog on the next pass.
            if (getBooleanValue(showContact)) {
                $composer.startReplaceGroup(446790019);
                Object rememberedDismiss = $composer.rememberedValue();
                if (rememberedDismiss == contactComposerCompanion.a()) {
                    rememberedDismiss = (kotlin.jvm.functions.Function0) () -> hideContactDialog(showContact);
                    $composer.updateRememberedValue(rememberedDismiss);
                }
                kotlin.jvm.functions.Function0 onDismiss = (kotlin.jvm.functions.Function0) rememberedDismiss;
                $composer.endReplaceGroup();
                // The confirm button's content is a separate ComposableLambda. Its click lambda is
                // cached once, inside its own group.
                androidx.compose.runtime.internal.ComposableLambda confirmButton = V.c_2.d(41649619, true, new p_2() {
                    private static final kotlin.Unit dismiss(MutableState state) {
                        AttendanceTabsKt.accessSetBooleanState(state, false);
                        return H_2.a;
                    }

                    public final void content(androidx.compose.runtime.Composer $composer2, int $changed2) {
                        if (($changed2 & 3) == 2 && $composer2.getSkipping()) {
                            $composer2.skipToGroupEnd();
                        } else {
                            if (N.p_2.H()) {
                                N.p_2.Q(41649619, $changed2, -1,
                                        "com.example.work.ui.attendance.StatsTab.<anonymous> (AttendanceTabs.kt:170)");
                            }
                            $composer2.startReplaceGroup(-743693758);
                            Object rememberedConfirm = $composer2.rememberedValue();
                            if (rememberedConfirm == m_2.a.a()) {
                                rememberedConfirm = (kotlin.jvm.functions.Function0) () -> dismiss(showContact);
                                $composer2.updateRememberedValue(rememberedConfirm);
                            }
                            kotlin.jvm.functions.Function0 onConfirm = (kotlin.jvm.functions.Function0) rememberedConfirm;
                            $composer2.endReplaceGroup();
                            K.k_2.c(onConfirm, null, false, null, null, null, null, null, null, AttendanceTabsComposables.INSTANCE.getDialogConfirmContent(), $composer2, 805306374,
                                    510);
                            if (N.p_2.H()) {
                                N.p_2.P();
                            }
                        }
                    }

                    @Override
                    public Object invoke(Object o, Object o1) {
                        content((androidx.compose.runtime.Composer) o, ((Number) o1).intValue());
                        return H_2.a;
                    }
                }, $composer, 54);
                AttendanceTabsComposables dialogComposables = AttendanceTabsComposables.INSTANCE;
                // onDismiss and confirmButton are passed together with the title and text contents
                // from AttendanceTabsComposables.
                K.c_2.a(onDismiss, confirmButton, null, null, null, dialogComposables.getDialogTitle(), dialogComposables.getDialogText(), null, 0L, 0L, 0L, 0L, 0.0F, null, $composer,
                        1769526, 0, 16284);
            }
            if (N.p_2.H()) {
                N.p_2.P();
            }
        }
        ScopeUpdateScope updateScope = $composer.endRestartGroup();
        if (updateScope != null) {
            updateScope.updateScope((restartComposer, force) -> statsTabRestartLambda(ui, headerAction, onHandle, $changed, (androidx.compose.runtime.Composer) restartComposer, (Integer) force));
        }
    }

    /**
     * Builds the selected-date state from o1_2.j. renderStatsTab calls it only through the
     * remembered factory lambda.
     */
    public static final MutableState selectedDateStateOf(String date) {
        return o1_2.j(date, null, 2, null);
    }

    /**
     * Moves the selection back 7 days. The selection stays on the same weekday, while weekStart,
     * the month and the entries all follow the new date.
     */
    public static final kotlin.Unit previousWeek(MutableState state) {
        setStringState(state, AttendanceKt.shiftDate(getStringValue(state), -7));
        return H_2.a;
    }

    /**
     * Moves the selection forward 7 days. The same weekday stays selected, so only the week shown
     * in the strip changes.
     */
    public static final kotlin.Unit nextWeek(MutableState state) {
        setStringState(state, AttendanceKt.shiftDate(getStringValue(state), 7));
        return H_2.a;
    }

    /**
     * Passes the entry and the currently selected date to onHandle.
     */
    public static final kotlin.Unit handleEntry(kotlin.jvm.functions.Function2 onHandle, AttNode entry, MutableState state) {
        onHandle.invoke(entry, getStringValue(state));
        return H_2.a;
    }

    /**
     * Sets the contact flag, which adds the dialog on the next composition pass.
     */
    public static final kotlin.Unit showContactDialog(MutableState state) {
        setBooleanState(state, true);
        return H_2.a;
    }

    public static final kotlin.Unit hideContactDialog(MutableState state) {
        setBooleanState(state, false);
        return H_2.a;
    }

    /**
     * Restart target for renderStatsTab. It rebuilds the change flags from changed | 1 through
     * M0_2.a.
     */
    public static final kotlin.Unit statsTabRestart(UiState ui, kotlin.jvm.functions.Function0 headerAction, kotlin.jvm.functions.Function2 onHandle, int changed, androidx.compose.runtime.Composer composer, int force) {
        renderStatsTab(ui, headerAction, onHandle, composer, M0_2.a(changed | 1));
        return H_2.a;
    }

    /**
     * The value is cast to String, so the state must hold a String or a ClassCastException is
     * thrown. The selected-date state is always created from a String and is only ever set to
     * String values.
     */
    public static final String getStringValue(MutableState state) {
        return (String) state.getValue();
    }
}
