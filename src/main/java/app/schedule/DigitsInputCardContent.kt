/*
 * Renders a row of chips followed by a single-line text field, all bound to one ValueHolder. The
 * chips come from a DigitsChipFlowContent built over that holder. The field reads its text through
 * getCustomerName and writes it back through onDigitsInput, so typed text reaches the holder with
 * every non-digit character removed.
 */
package app.schedule

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.TextField
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class DigitsInputCardContent(private val holder: ValueHolder) {
    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    fun renderCard(scope: ColumnScope) {
        FlowRow(horizontalArrangement = Arrangement.spacedBy(6.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
            with(DigitsChipFlowContent(holder)) { renderChips() }
        }

        TextField(
            value = getCustomerName(holder),
            onValueChange = { onDigitsInput(holder, it) },
            modifier = Modifier.fillMaxWidth().padding(top = 8.dp),
            label = ScheduleScreenComposables.INSTANCE.customDurationLabel,
            singleLine = true
        )
    }

    /**
     * The text is filtered before it is stored, so typing "1a2" stores "12", and an entry with no
     * digits stores an empty string.
     */
    private fun onDigitsInput(it: ValueHolder, t: String) {
        setCustomerName(it, t.filter { it.isDigit() })
    }
}
