/*
 * Shows the order's "logs" entries as a section titled with their count, drawn by LogContent, and
 * shows nothing when there are none.
 */
package app.cashier

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.workcenter.ui.getObjectList
import kotlinx.serialization.json.JsonObject

internal class LogsSection(private val order: JsonObject) {
    @Composable
    fun renderLogs(item: LazyItemScope) {
        val logs = order.getObjectList("logs")
        // Returning early leaves out even the section header for an order with no log entries.
        if (logs.isEmpty()) return
        showSection("事件记录 · ${logs.size} 条") {
            LogContent(logs).renderLogs()
        }
    }
}
