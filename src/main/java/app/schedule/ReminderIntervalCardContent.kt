/*
 * Edits a list of minute values: chips toggle entries, and a digits-only field with a unit picker
 * adds custom ones. The list holder keeps the chosen values, input keeps the typed amount, and
 * unit keeps the multiplier in minutes. The add button runs commitInterval, which multiplies the
 * amount by the unit and inserts the result into the list.
 */
package app.schedule

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.TextField
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class ReminderIntervalCardContent(private val list: ValueHolder, private val input: ValueHolder, private val unit: ValueHolder) {
    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    fun renderCard(scope: ColumnScope) {
        val customAdvanceDraft = getDescription(input)
        // Stored values are merged with the defaults so custom entries get chips too. For example,
        // defaults [5,60] and stored [60,90] give [5,60,90].
        val numbers = (NotifyReminderDefaults + getList(list)).distinct().sorted()
        FlowRow(horizontalArrangement = Arrangement.spacedBy(6.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
            with(NumberChipFlowContent(numbers, list)) { renderChips() }
        }

        Row(
            modifier = Modifier.fillMaxWidth().padding(top = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(6.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            TextField(
                value = customAdvanceDraft,
                onValueChange = { onDigitsInput(input, it) },
                modifier = Modifier.weight(1f),
                label = ScheduleScreenComposables.INSTANCE.customAdvanceLabel,
                singleLine = true
            )

            // Each pair is a multiplier in minutes with its label, and a chip is selected when its
            // multiplier equals the stored unit, so 1440 selects the day chip.
            listOf(1 to "分钟", 60 to "小时", 24 * 60 to "天").forEach {
                (first, second) ->
                showNotifyDialog(
                    text = second,
                    selected = getPickerIndex(unit) == first,
                    onClick = { selectUnit(first, unit) }
                )
            }
        }
        Button(onClick = { commitInterval(input, unit, list) }, content = ScheduleScreenComposables.INSTANCE.addLabel)
    }

    private fun onDigitsInput(it: ValueHolder, t: String) {
        setCustomerText(it, t.filter { it.isDigit() })
    }

    private fun selectUnit(first: Int, it: ValueHolder) {
        setPageIndex(it, first)
    }

    private fun commitInterval(it: ValueHolder, unit: ValueHolder, list: ValueHolder) {
        val amount = getDescription(it).toIntOrNull()
        // Long arithmetic keeps large amounts from overflowing before the limit check; for
        // example, 3 days gives 3 × 1440 = 4320 minutes.
        val minutes = (amount ?: 0).toLong() * getPickerIndex(unit)
        // at most 30 days (43200 minutes)
        if (amount != null && minutes <= 43200) {
            val value = minutes.toInt()
            // A duplicate is skipped and the list is kept sorted. The draft is cleared only when
            // the value is accepted, so a rejected entry stays in the field.
            if (value !in getList(list)) setList(list, (getList(list) + value).sorted())
            setCustomerText(it, "")
        }
    }
}
