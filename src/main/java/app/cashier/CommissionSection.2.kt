package app.cashier

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.workcenter.ui.getNumber
import app.workcenter.ui.getObject
import app.workcenter.ui.getObjectList
import kotlinx.serialization.json.JsonObject

// ---------------------------------------------------------------------------
// Section builders
// ---------------------------------------------------------------------------

class CommissionSection(private val order: JsonObject, private val labels: Map<String, String>) {
    @Composable
    fun LazyItemScope.renderCommission() {
        val commission = order.getObject("commission")
        val entries = commission?.getObjectList("entries") ?: emptyList()
        // With no commission object, entries is empty and the total is 0.0, so the header still
        // shows a zero count and a zero total.
        showSection("提成 · ${entries.size} 条 · 合计 ${formatYuan(commission?.getNumber("total_fen") ?: 0.0)}") {
            CommissionContent(commission, entries, order, labels)
        }
    }
}
