/*
 * Draws the body of one makeup request card for the lazy list in renderApplyTab. MakeupItemContent
 * creates it with the request, its raw status and a status color already resolved, together with
 * the cancel callback. The body is a column with a title row and status badge, a detail line, a
 * reason line and an optional review line. A withdraw button is added only when the status is
 * pending. Every text value is read from the request JsonObject through AdminKitKt helpers on each
 * composition, and nothing is cached except the click handler.
 */
package attendance;

import E2.H_2;

import K.W0_2;

import N.E1_2;
import N.m_2;
import N.p_2;
import androidx.compose.runtime.CompositionLocalMap;

import S2.l_2;
import S2.q_2;

import T0.h_2;
import T0.w_2;

import T2.t_2;

import Z.i_2;

import app.schedule.AdminKitKt;

import c3.x_2;

import java.util.Iterator;

import kotlinx.serialization.json.JsonObject;

import u.h0_2;
import u.j0_2;
import androidx.compose.foundation.layout.ColumnScope;
import u.k_2;

import androidx.compose.ui.layout.MeasurePolicy;

import y0.g_2;

public final class MakeupCard implements q_2 {
    public final JsonObject request;
    /**
     * status holds the raw value of the request's status field. It serves as the key for both the
     * badge label and the pending check, while statusColor is the color MakeupItemContent already
     * picked for it.
     */
    public final String status;
    public final l_2 onCancel;
    public final long statusColor;

    public MakeupCard(JsonObject request, String status, l_2 onCancel, long statusColor) {
        this.request = request;
        this.status = status;
        this.onCancel = onCancel;
        this.statusColor = statusColor;
    }

    /**
     * Composes the card body. Because all inputs are fixed fields, recomposition depends only on
     * the change flags that Compose passes in.
     */
    public final void content(ColumnScope $this$Card, androidx.compose.runtime.Composer $composer, int $changed) {
        t_2.h($this$Card, "$this$Card");
        // Inverted form of the usual skip check: the body runs unless ($changed & 0x11) is 16 and
        // the composer allows skipping. When it is skipped, control reaches skipToGroupEnd at the
        // bottom.
        if (($changed & 0x11) != 16 || !$composer.getSkipping()) {
            if (p_2.H()) {
                p_2.Q(615102393, $changed, -1,
                        "com.example.work.ui.attendance.ApplyTab.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (AttendanceTabs.kt:232)");
            }
            androidx.compose.ui.Modifier.Companion modifierCompanion = i_2.a_5;
            // The outer column fills the card width with 16 of padding. It contains the title row
            // followed by the text lines.
            androidx.compose.ui.Modifier columnModifier = androidx.compose.foundation.layout.d_2.i(androidx.compose.foundation.layout.e_2.h(modifierCompanion, 0.0F, 1,
                    null), h_2.f(16));
            u.c_2 arrangement = u.c_2.a;
            androidx.compose.foundation.layout.Arrangement.Vertical top = arrangement.f();
            Z.c_2.a_2 alignment = Z.c_2.a;
            MeasurePolicy columnPolicy = u.h_2.a(top, alignment.k(), $composer, 0);
            int keyHash = N.j_2.a($composer, 0);
            CompositionLocalMap localMap = $composer.getCurrentCompositionLocalMap();
            androidx.compose.ui.Modifier materialized = Z.h_2.e($composer, columnModifier);
            g_2.a_2 nodeCompanion = g_2.k0;
            kotlin.jvm.functions.Function0 constructor = nodeCompanion.a();
            if ($composer.getApplier() == null) {
                N.j_2.c();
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
            // The title row takes the bare modifier and centers its children vertically. The title
            // takes the spare width, and the badge sits at the end.
            androidx.compose.ui.Alignment.Vertical centerVertically = alignment.i();
            MeasurePolicy rowPolicy = u.e0_2.b(arrangement.e(), centerVertically, $composer, 48);
            int rowKeyHash = N.j_2.a($composer, 0);
            CompositionLocalMap rowLocalMap = $composer.getCurrentCompositionLocalMap();
            androidx.compose.ui.Modifier rowMaterialized = Z.h_2.e($composer, modifierCompanion);
            kotlin.jvm.functions.Function0 rowConstructor = nodeCompanion.a();
            if ($composer.getApplier() == null) {
                N.j_2.c();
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
            // The title combines work_date with one of two fixed literals. The literal is chosen
            // by whether kind equals "out", and any other kind, including an unknown one, gets the
            // second literal.
            String title = AdminKitKt.getString(request, "work_date") + " "
                    + (t_2.c(AdminKitKt.getString(request, "kind"), "out") ? "\u4e0b\u73ed" : "\u4e0a\u73ed") + "\u8865\u5361";
            long titleSize = w_2.f(16);
            androidx.compose.ui.text.font.FontWeight bold = M0.p_2.b.b();
            W0_2.b(title, u.g0_2.b(rowScope, modifierCompanion, 1.0F, false, 2, null), 0L, titleSize, null, bold, null, 0L, null, null, 0L, 0, false, 0,
                    0, null, null, $composer, 199680, 0, 131028);
            // The badge shows the label that AttendanceKt.getStatusLabels() maps to status. When
            // the map has no entry for status, the raw status string is shown instead.
            String statusLabel = (String) AttendanceKt.getStatusLabels().get(status);
            AdminKitKt.StatusBadge(statusLabel == null ? status : statusLabel, statusColor, $composer, 0, 0);
            $composer.endNode();
            j0_2.a(androidx.compose.foundation.layout.e_2.i(modifierCompanion, h_2.f(6)), $composer, 6);
            // Same first-match search as the type-label lookup in renderApplyTab, this time for
            // the request's single makeup_type. getString is called again on every comparison.
            Iterator iterator = AttendanceKt.getAttendanceTypes().iterator();
            Object match;
            do {
                if (!iterator.hasNext()) {
                    match = null;
                    break;
                }
                match = iterator.next();
            } while (!t_2.c(((kotlin.Pair) match).getFirst(), AdminKitKt.getString(request, "makeup_type")));
            kotlin.Pair typePair = (kotlin.Pair) match;
            String typeLabel;
            if (typePair != null) {
                typeLabel = (String) typePair.getSecond();
            } else {
                typeLabel = null;
            }
            // If no label is found, the detail line starts with an empty string instead of a
            // label. target_at is read twice, once for the date part and once for the time part.
            String detail = (typeLabel == null ? "" : typeLabel) + " \u00b7 \u8865\u5361\u65f6\u95f4 "
                    + AttendanceKt.formatDate(AdminKitKt.getLong(request, "target_at")) + " " + AttendanceKt.formatTime(AdminKitKt.getLong(request, "target_at"));
            long detailSize = w_2.f(13);
            W0_2.b(detail, null, AttendanceTabsKt.getColorText(), detailSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 3456, 0,
                    131058);
            // The reason line is always shown, even when the reason field gives an empty value.
            String reason = "\u539f\u56e0\uff1a" + AdminKitKt.getString(request, "reason");
            long reasonSize = w_2.f(13);
            W0_2.b(reason, null, AttendanceTabsKt.getColorText(), reasonSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 3456, 0,
                    131058);
            // The review note is set to null when x_2.X holds for it, so in that case its line is
            // left out.
            String reviewNote = AdminKitKt.getString(request, "review_note");
            if (x_2.X(reviewNote)) {
                reviewNote = null;
            }
            // The optional review line has its own replace group, so adding or removing it does
            // not shift the slots that follow.
            $composer.startReplaceGroup(-368738193);
            if (reviewNote != null) {
                String reviewText = "\u5ba1\u6279\u610f\u89c1\uff1a" + reviewNote;
                long reviewSize = w_2.f(13);
                W0_2.b(reviewText, null, AttendanceTabsKt.getColorText(), reviewSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer,
                        3456, 0, 131058);
                kotlin.Unit unit = H_2.a;
            }
            $composer.endReplaceGroup();
            $composer.startReplaceGroup(-368735377);
            // Only pending requests can be withdrawn
            if (t_2.c(status, "pending")) {
                $composer.startReplaceGroup(-368733082);
                // The handler is rebuilt when onCancel changes or the composer reports a new
                // request instance. Otherwise the remembered CancelMakeupClick is reused.
                boolean invalid = $composer.changed(onCancel) | $composer.changedInstance(request);
                Object remembered = $composer.rememberedValue();
                if (invalid || remembered == m_2.a.a()) {
                    remembered = new CancelMakeupClick(onCancel, request);
                    $composer.updateRememberedValue(remembered);
                }
                kotlin.jvm.functions.Function0 onClick = (kotlin.jvm.functions.Function0) remembered;
                $composer.endReplaceGroup();
                // The button gets onClick as its action, with its content taken from
                // AttendanceTabsComposables.
                K.k_2.c(onClick, null, false, null, null, null, null, null, null, AttendanceTabsComposables.INSTANCE.getCancelButtonContent(), $composer, 805306368, 510);
            }
            $composer.endReplaceGroup();
            // Closes the outer column. The title row was already closed right after the badge.
            $composer.endNode();
            if (p_2.H()) {
                p_2.P();
            }
            return;
        }
        $composer.skipToGroupEnd();
    }

    /**
     * Untyped entry point that the ComposableLambda calls. It casts the scope and composer,
     * unboxes the change flags and returns H_2.a.
     */
    @Override
    public Object e(Object o, Object o1, Object o2) {
        content((ColumnScope) o, (androidx.compose.runtime.Composer) o1, ((Number) o2).intValue());
        return H_2.a;
    }
}
