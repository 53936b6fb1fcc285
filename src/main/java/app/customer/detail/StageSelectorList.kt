/*
 * Lays out a horizontally scrolling row of chips, one per entry in sectionLabels. The chip whose
 * position equals stageIndex is marked selected. Tapping a chip writes its position into
 * stageIndex. Once submitted is true, an extra full-lifecycle chip appears that stores 9.
 */
package app.customer.detail

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
internal fun StageSelectorList(
    stageIndex: MutableState<Int>,
    submitted: MutableState<Boolean>,
) {
    Row(
        modifier = Modifier.horizontalScroll(rememberScrollState()),
        horizontalArrangement = Arrangement.spacedBy(space = 8.dp),
        verticalAlignment = Alignment.Top,
    ) {
        sectionLabels.forEachIndexed { index, label ->
            showFlag(
                label = label,
                selected = stageIndex.value == index,
            ) {
                selectStage(index, stageIndex)
            }
            // This chip is added only after submission and sits right after the first chip. The
            // row then reads: first stage, full lifecycle, then the remaining stages.
            if (index == 0 && submitted.value) {
                showFlag(
                    label = "全生命周期",
                    selected = stageIndex.value == 9,
                ) {
                    selectFinalStage(stageIndex)
                }
            }
        }
    }
}

private fun selectStage(index: Int, stageIndex: MutableState<Int>) {
    stageIndex.value = index
}

// 9 is the index of the full-lifecycle tab.
private fun selectFinalStage(stageIndex: MutableState<Int>) {
    stageIndex.value = 9
}
