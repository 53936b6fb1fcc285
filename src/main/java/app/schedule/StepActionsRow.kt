/*
 * Renders move-up, move-down and delete buttons for the step at a fixed index in a shared snapshot
 * list of ApprovalStep; each click edits that list in place.
 */
package app.schedule

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList

internal class StepActionsRow(
    private val index: Int,
    private val steps: SnapshotStateList<ApprovalStep>,
) {
    @Composable
    fun renderActions() {
        Row(
            horizontalArrangement = Arrangement.Start,
        ) {
            TextButton(
                onClick = {
                    if (index > 0) steps.add(index - 1, steps.removeAt(index))
                },
                content = slot(ApprovalComposables.moveUpButton),
            )
            TextButton(
                onClick = {
                    if (index < steps.size - 1) steps.add(index + 1, steps.removeAt(index))
                },
                content = slot(ApprovalComposables.moveDownButton),
            )
            TextButton(
                onClick = { steps.removeAt(index) },
                content = slot(ApprovalComposables.deleteButton),
            )
        }
    }
}
