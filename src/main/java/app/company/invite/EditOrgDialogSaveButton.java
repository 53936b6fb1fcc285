/*
 * Supplies the content of the dialog's save button as a three-argument composable lambda. busy is
 * fixed when the object is built, so the dialog creates a new instance each time its save block
 * composes, carrying the current value. busy chooses between two keyed groups: one emits the save
 * label text, the other does not.
 */
package app.company.invite;

import E2.Unit;

import K.TextKt;
import K.p0_2;

import androidx.compose.foundation.layout.RowScope;
import N.ComposerKt;

import S2.Function3;

import T0.Dp;

import T2.Intrinsics;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import bind.SizeKt;

public final class EditOrgDialogSaveButton implements Function3 {
    public final boolean busy;

    public EditOrgDialogSaveButton(boolean busy) {
        this.busy = busy;
    }

    public final void drawContent(RowScope scope, Composer composer, int flags) {
        Intrinsics.checkNotNullParameter(scope, "$this$TextButton");
        // Skips only when the change mask reports no forced recomposition and an unchanged scope,
        // and the composer allows skipping.
        if ((flags & 0x11) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1322175300, flags, -1, "com.garmevex.work.ui.company.EditOrgDialog.<anonymous>.<anonymous> (OrgInfoTab.kt:151)");
            }
            // A progress indicator replaces the label while saving.
            if (busy) {
                composer.startReplaceGroup(1450298403);
                p0_2.a(SizeKt.p(Modifier.Companion, Dp.f(16)), 0L, Dp.f(2), 0L, 0, composer, 390, 26);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(1450301194);
                TextKt.b("保存", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                composer.endReplaceGroup();
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
    }

    @Override
    public Object invoke(Object o, Object o1, Object o2) {
        // The int argument arrives boxed, so o2 must be a Number.
        drawContent((RowScope) o, (Composer) o1, ((Number) o2).intValue());
        return Unit.INSTANCE;
    }
}
