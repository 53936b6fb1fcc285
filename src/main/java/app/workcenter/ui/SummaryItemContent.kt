/*
 * Summary row at the top of the commission list. It holds three gradient KPI tiles that split the
 * width 1.3:1:1, so the total tile is the widest. Values come from the summary obj and from the
 * list passed in. The total tile's subtitle is the current month text.
 */
package app.workcenter.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.schedule.getDouble
import app.schedule.getInt
import kotlinx.serialization.json.JsonObject

internal class SummaryItemContent(
    private val obj: JsonObject,
    private val list: List<*>,
    private val monthText: MutableState<String>,
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(item: LazyItemScope) {
                Row(
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 4.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    // With weights 1.3, 1 and 1, this tile takes 1.3/3.3, about 39%, of the width
                    // left after the two 8dp gaps.
                    gradKpi(
                        "提成合计",
                        "¥" + WorkCenterPages.formatCents(obj.getDouble("total_fen")),
                        readMonthText(monthText),
                        gradientD.first,
                        gradientD.second,
                        Modifier.weight(1.3f),
                    )
                    // The item count is the size of the list passed in, not a field of obj.
                    gradKpi(
                        "提成项数",
                        list.size.toString(),
                        "名下持有",
                        gradientA.first,
                        gradientA.second,
                        Modifier.weight(1f),
                    )
                    // entry_count is read from obj, and the subtitle labels it as excluding voided
                    // entries.
                    gradKpi(
                        "提成笔数",
                        obj.getInt("entry_count").toString(),
                        "不含作废",
                        gradientC.first,
                        gradientC.second,
                        Modifier.weight(1f),
                    )
                }
    }
}
