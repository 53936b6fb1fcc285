/*
 * Draws one item of the makeup request list. For the given index it reads the request, maps its
 * status field to one of the shared colors, and wraps a MakeupCard in a rounded card. applyTabList
 * creates one instance holding the whole requests list and onCancel, so every item shares the same
 * list.
 */
package attendance;

import E2.H_2;

import K.S_2;
import K.o_2;

import androidx.compose.runtime.Composer;
import N.p_2;

import S2.l_2;
import S2.r_2;

import T0.h_2;

import T2.u_2;

import app.schedule.AdminKitKt;

import java.util.List;

import kotlinx.serialization.json.JsonObject;

import z.g_2;

public final class MakeupItemContent extends u_2 implements r_2 {
    public final List items;
    public final l_2 onCancel;

    public MakeupItemContent(List items, l_2 onCancel) {
        super(4);
        this.items = items;
        this.onCancel = onCancel;
    }

    /**
     * The item scope sits in slot 0x6 and the index in slot 0x30. An empty slot is resolved by
     * asking the composer, where 4 or 32 marks a change and 2 or 16 marks no change.
     */
    public final void content(androidx.compose.foundation.lazy.LazyItemScope $this$items, int index, Composer $composer, int $changed) {
        int $dirty;
        if (($changed & 6) == 0) {
            $dirty = $changed | ($composer.changed($this$items) ? 4 : 2);
        } else {
            $dirty = $changed;
        }
        if (($changed & 0x30) == 0) {
            $dirty |= $composer.changed(index) ? 32 : 16;
        }
        // 146 is 2+16+128. The item is skipped only when the scope and the index are unchanged,
        // bit 128 was set by the caller, and the composer allows skipping.
        if (($dirty & 0x93) == 146 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
        } else {
            if (p_2.H()) {
                p_2.Q(-632812321, $dirty, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:152)");
            }
            JsonObject request = (JsonObject) items.get(index);
            $composer.startReplaceGroup(156380134);
            String status = AdminKitKt.getString(request, "status");
            // The status is matched by hashCode first and then confirmed with equals, so a value
            // that only shares a hash gets the default. approved maps to colorApproved, rejected
            // to colorRejected and pending to colorPending, and any other value gets colorText.
            int hashCode = status.hashCode();
            long statusColor;
            if (hashCode != -682587753) {
                if (hashCode != -608496514) {
                    if (hashCode == 1185244855 && status.equals("approved")) {
                        statusColor = AttendanceTabsKt.getColorApproved();
                    } else {
                        statusColor = AttendanceTabsKt.getColorText();
                    }
                } else if (status.equals("rejected")) {
                    statusColor = AttendanceTabsKt.getColorRejected();
                } else {
                    statusColor = AttendanceTabsKt.getColorText();
                }
            } else if (status.equals("pending")) {
                statusColor = AttendanceTabsKt.getColorPending();
            } else {
                statusColor = AttendanceTabsKt.getColorText();
            }
            // A new MakeupCard is built on each pass with the request, status, onCancel and the
            // resolved color. Each ComposableLambda is keyed 615102393 and placed in a rounded
            // card.
            o_2.b(null, g_2.c(h_2.f(12)), K.m_2.a.b(S_2.a.a($composer, S_2.b).L(), 0L, 0L, 0L, $composer, K.m_2.b << 12, 14), null,
                    null, V.c_2.d(615102393, true, new MakeupCard(request, status, onCancel, statusColor), $composer, 54), $composer, 196608, 25);
            $composer.endReplaceGroup();
            if (p_2.H()) {
                p_2.P();
            }
        }
    }

    @Override
    public Object o(Object o, Object o1, Object o2, Object o3) {
        content((androidx.compose.foundation.lazy.LazyItemScope) o, ((Number) o1).intValue(), (Composer) o2, ((Number) o3).intValue());
        return H_2.a;
    }
}
