/*
 * Lays out one chip for each example snippet, plus a restore chip, and every chip writes into the
 * template text held by holder. A snippet chip appends its label to the current text. The restore
 * chip replaces the text with joinCandidates applied to all snippets and the selection read from
 * other.
 */
package app.schedule

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRowScope

@OptIn(ExperimentalLayoutApi::class)
class ExampleChipsContent(private val holder: ValueHolder, private val other: ValueHolder) {
    @Composable
    fun renderChips(scope: FlowRowScope) {
        getExampleSnippets().forEach { (_, label) ->
            showNotifyDialog(
                text = label,
                selected = false,
                onClick = { appendText(label, holder) }
            )
        }

        showNotifyDialog(
            text = "恢复内置示例",
            selected = false,
            onClick = { restoreDefaults(holder, other) }
        )
    }

    private fun appendText(it: String, holder: ValueHolder) {
        setTemplateText(holder, getTemplateText(holder) + it)
    }

    /**
     * Unlike appendText, this throws away the current text instead of adding to it.
     */
    private fun restoreDefaults(holder: ValueHolder, other: ValueHolder) {
        setTemplateText(holder, joinCandidates(getExampleSnippets(), getSelectedId(other)))
    }
}
