/*
 * Wraps the order's item rows in a titled section that shows the item count.
 */
package app.cashier

import androidx.compose.runtime.Composable
import app.workcenter.ui.getObjectList
import kotlinx.serialization.json.JsonObject

// 订单明细区：标题带项目数，内容为逐项明细。
class OrderItemsSection(private val summary: JsonObject, private val roleLabels: Map<String, String>) {
    @Composable
    fun ItemsSectionContent() {
        val items = getObjectList(summary, "items")
        // The title and the rows use the same items list, so the count matches the rows rendered.
        showSection("订单明细 · ${items.size} 项") {
            OrderItemsList(items, roleLabels).ItemRows()
        }
    }
}
