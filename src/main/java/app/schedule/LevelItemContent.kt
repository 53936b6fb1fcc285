/*
 * Renders the row for one index of the shared level list, showing code, label and rule
 * description; a tap records that index in the shared change index.
 */
package app.schedule

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color

class LevelItemContent(private val levels: MutableList<LevelItem>, private val changeIndex: MutableState<Int>) {
    @Composable
    fun renderLevelItem(items: androidx.compose.foundation.lazy.LazyItemScope, index: Int) {
        val lv = levels[index]
        RowItem(
            "${lv.code} · ${lv.label}", lv.ruleDesc,
            left = { Text("●", color = Color(android.graphics.Color.parseColor(lv.color.ifBlank { "#3B82F6" }))) },
            onClick = { selectLevel(index) },
        )
    }

    private fun selectLevel(index: Int) = markLevelChanged(changeIndex, index)
}
