/*
 * Renders the add-level button; a click appends a level with the next letter code to the shared
 * list and marks its index as changed.
 */
package app.schedule

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class AddLevelItemContent(private val levels: MutableList<LevelItem>, private val changeIndex: MutableState<Int>) {
    @Composable
    fun renderAddItem(item: androidx.compose.foundation.lazy.LazyItemScope) {
        // Disabled once eight levels exist, matching the counter shown in the label.
        TextButton(
            onClick = { addLevel(levels, changeIndex) },
            modifier = Modifier.padding(horizontal = 8.dp),
            enabled = levels.size < 8,
        ) { Text("+ 添加等级（${levels.size}/8）") }
    }

    private fun addLevel(levels: MutableList<LevelItem>, changeIndex: MutableState<Int>) {
        // Codes follow letter order from 65 ('A'): with three levels the next code is 'D'.
        var nextCode = (65 + levels.size).toChar().toString()
        // 防重码：若已有同码，后缀去重兜底避免重复KEY。
        while (levels.any { it.code == nextCode }) nextCode += "-"
        levels += LevelItem(nextCode, "$nextCode 级", "#3B82F6", "")
        markLevelChanged(changeIndex, levels.size - 1)
    }
}
