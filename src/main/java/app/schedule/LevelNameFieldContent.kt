/*
 * Renders a multi-line text field bound to a shared string state; the field reads through
 * readAnalysisDesc and each edit is written back with setLevelName.
 */
package app.schedule

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class LevelNameFieldContent(private val state: MutableState<String>) {
    @Composable
    fun renderNameField(item: androidx.compose.foundation.lazy.LazyItemScope) {
        TextField(
            value = readAnalysisDesc(state),
            onValueChange = { updateLevelName(it) },
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            label = { Text("规则分析维度描述") },
            minLines = 3,
        )
    }

    private fun updateLevelName(name: String) = setLevelName(state, name)
}
