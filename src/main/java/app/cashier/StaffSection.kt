/*
 * Renders the staff taking part in an order as one section with the headcount in its title,
 * grouping people by role so each role becomes a single key/value row listing its members.
 */
package app.cashier

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp
import app.workcenter.ui.getNumber
import app.workcenter.ui.getString
import kotlinx.serialization.json.JsonObject

class StaffSection(private val staff: List<JsonObject>) {
    @Composable
    fun LazyItemScope.renderStaffSection() {
        showSection("参与人 · ${staff.size} 人") {
            // An empty list shows a muted placeholder; the grouping below then yields no rows.
            if (staff.isEmpty()) Text("整单未设置人员", color = neutralColorValue(), fontSize = 12.sp)
            // The group key is role_label, or role_key when the label is blank; groupBy keeps
            // first-appearance order, so roles appear in the order they first occur in the list.
            staff.groupBy { it.getString("role_label").ifBlank { it.getString("role_key") } }
                .forEach { (role, items) ->
                    showKeyValue(
                        role,
                        items.joinToString("、") { person ->
                            val name = person.getString("name").ifBlank { "员工" }
                            // Only a positive split_pct is shown, as an integer, e.g. 40 gives
                            // "name 40%"; zero shows no percentage.
                            val pct = if (person.getNumber("split_pct") > 0) " ${person.getNumber("split_pct").toInt()}%" else ""
                            "$name$pct"
                        },
                    )
                }
        }
    }
}
