/*
 * Shows a clickable chip labelled with the flow name. Tapping anywhere on the row writes 9 into
 * the shared stage index, the same value StageSelectorList stores for its full-lifecycle chip.
 */
package app.customer.detail

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

@Composable
internal fun LifecycleFlowItem(
    state: MutableState<Int>,
    label: String,
) {
    Row(
        modifier = Modifier.clickable { selectLifecycleStage(state) },
        verticalAlignment = Alignment.CenterVertically,
    ) {
        scheduleRange(
            label = "流程：$label",
            background = Color(0xFFE0E7FF),
            primary = Color(0xFF4338CA),
        )
    }
}

// 9 is the index of the full-lifecycle tab.
private fun selectLifecycleStage(state: MutableState<Int>) {
    state.value = 9
}
