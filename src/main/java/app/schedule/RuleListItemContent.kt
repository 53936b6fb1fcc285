/*
 * Renders the rule at a given index of a lazy list as a RowItem. The meta text combines the type
 * label, working days and fixed periods, coverage, location and WiFi counts, and a make-up flag. A
 * single chip says whether the rule is enabled. The trailing slot is a RuleSwitchContent toggle
 * that shares asyncState and requestState, and a row click goes through RuleActionCallback into
 * ruleState.
 */
package app.schedule

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

internal class RuleListItemContent(
    private val items: List<JsonObject>,
    private val asyncState: AsyncActionState,
    private val requestState: RequestState,
    private val ruleState: MutableState<JsonObject?>
) {
    @Composable
    operator fun invoke(itemsScope: LazyItemScope, index: Int) {
        val rule = items[index]
        val fixedPeriods = rule.getObjectList("periods")
        val periodsText = fixedPeriods.joinToString("、") { TimeRangeFormatter(it) }
        // Work days are read as integers, and entries that are not numeric primitives are dropped.
        // The list is sorted so the Monday-to-Friday check below does not depend on order; a
        // missing array gives an empty list.
        val workDays = ((rule["work_days"] as? JsonArray)
            ?.mapNotNull { (it as? JsonPrimitive)?.content?.toIntOrNull() }
            ?: emptyList()).sorted()
        // Seven days show as every day, and exactly 1..5 shows as Monday to Friday. Any other set
        // lists each day's label; e.g. [6, 7] becomes two labels joined by 、.
        val weekdaysText = when (workDays.size) {
            7 -> "每天"
            5 -> if (workDays == listOf(1, 2, 3, 4, 5)) "周一至周五"
                 else workDays.joinToString("、") { WeekdayLabelLookup(it) }
            else -> workDays.joinToString("、") { WeekdayLabelLookup(it) }
        }

        val title = rule.getFirstNonBlankString("name")
        val ruleType = rule.getFirstNonBlankString("rule_type")
        val typeLabel = ruleTypeOptions.find { it.first == ruleType }?.second.orEmpty()
        // Days and periods appear only for fixed rules whose periods produce some text.
        val timeLabel = if (ruleType == "fixed" && periodsText.isNotBlank()) {
            " · " + weekdaysText + " " + periodsText
        } else {
            ""
        }
        // Coverage shows the all-staff label when apply_all is true; otherwise it shows
        // member_count followed by the person unit.
        val apply = if (rule.getBooleanOrFalse("apply_all")) "全员" else rule.getInt("member_count").toString() + " 人"
        val locations = rule.getObjectList("locations")
        val wifis = rule.getObjectList("wifis")
        val makeup = if (rule.getBooleanOrFalse("makeup_enabled")) " · 可补卡" else ""
        val meta = typeLabel + timeLabel + "\n适用：" + apply + " · 位置 " + locations.size + " 个 · WiFi " + wifis.size + " 个" + makeup
        val enabled = listOf(if (rule.getBooleanOrFalse("enabled")) "启用" else "停用")
        val statusContent: @Composable () -> Unit = { RuleSwitchContent(rule, asyncState, requestState)() }
        // remember(rule) reuses one callback while the same rule object is shown.
        val ruleAction = remember(rule) { RuleActionCallback(rule, ruleState) }

        RowItem(title, meta, statusContent, enabled, ruleAction)
    }
}
