/*
 * Lets the user edit a message template, insert variables from a wrapping row of chips, and see a
 * preview in which each placeholder token is replaced by a sample value. A blank template instead
 * previews text built from getCancelledList and the selected id.
 */
package app.schedule

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

internal class TemplateVariableCard(val template: MutableState<String>, val selectedId: MutableState<String>) {
    @Composable
    operator fun invoke(scope: ColumnScope) { renderCard(scope) }

    /**
     * FlowRow belongs to the experimental layout API, so the opt-in is needed here.
     */
    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    fun renderCard(scope: ColumnScope) {
        // Each edit hands the full new text to insertVariable, which stores it through
        // setStateText2.
        TextField(modifier = Modifier.fillMaxWidth(), value = getStringValue2(template), onValueChange = { insertVariable(template, it) }, minLines = 4)
        Text("点击插入变量：", color = MaterialTheme.colorScheme.onSurface, fontSize = 12.sp, modifier = Modifier.padding(top=6.dp))
        FlowRow(horizontalArrangement = Arrangement.spacedBy(6.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
            ExampleChipsContent(template, selectedId).renderChips(this)
        }
        // Sample values used to preview the template
        val samples = mapOf<String, String>("{顾客姓名}" to "陈女士", "{日程主题}" to "光子嫩肤", "{日期}" to "2026-10-18",
            "{开始时间}" to "14:00", "{星期}" to "周日", "{距开始}" to "还有1天")
        // Text made only of whitespace also counts as blank, so the preview then uses the
        // joinCandidates result.
        val usedSrc = if (getStringValue2(template).isBlank()) joinCandidates(getCancelledList(), getSelectedId(selectedId)) else getStringValue2(template)
        var previewText = usedSrc
        // Tokens are replaced one after another in map order, so "{星期} {开始时间}" becomes "周日 14:00",
        // and tokens not in the map stay as typed.
        for ((k, v) in samples.entries) previewText = previewText.replace(k, v)
        Surface(modifier = Modifier.fillMaxWidth().padding(top=10.dp), shape = RoundedCornerShape(8.dp),
            color = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha=0.5f)) {
            EffectPreviewContent(previewText).renderPreview()
        }
    }

    private fun insertVariable(template: MutableState<String>, it: String) { setStateText2(template, it) }
}
