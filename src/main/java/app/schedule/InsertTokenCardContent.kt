/*
 * Renders an editable single-line field with a row of token chips below it, and both read and
 * write the same string state in holder. Typing replaces the stored string as a whole. Tapping a
 * chip appends that token's label to the end of the stored string, so an inserted token goes after
 * the existing text, not at the cursor.
 */
package app.schedule

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

class InsertTokenCardContent(private val holder: ValueHolder) {
    @Composable
    fun renderCard(scope: ColumnScope) {
        TextField(
            value = getStateString(holder),
            onValueChange = { onInsertTextChanged(holder, it) },
            modifier = Modifier.fillMaxWidth(),
            placeholder = ScheduleScreenComposables.INSTANCE.customerNamePlaceholder,
            singleLine = true
        )

        Row(
            modifier = Modifier.padding(top = 6.dp),
            horizontalArrangement = Arrangement.spacedBy(6.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(text = "插入：", color = MaterialTheme.colorScheme.onSurface, fontSize = 12.sp)
            getInsertTokens().forEach { (_, label) ->
                showNotifyDialog(
                    text = label,
                    selected = false,
                    onClick = { appendInsertToken(label, holder) }
                )
            }
        }
    }

    /**
     * Unlike the digits-only fields, nothing is filtered here, so whatever the user enters is
     * stored unchanged.
     */
    private fun onInsertTextChanged(holder: ValueHolder, it: String) {
        setStateString(holder, it)
    }

    /**
     * The string is read when the chip is tapped, so with "Hi " stored and a token labelled "X"
     * the result is "Hi X".
     */
    private fun appendInsertToken(first: String, it: ValueHolder) {
        setStateString(it, getStateString(it) + first)
    }
}
