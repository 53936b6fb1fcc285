/*
 * Renders an order's commission block. CommissionSectionItem reads the commission object and its
 * entries from the order, titles the section with the entry count and total_fen, and passes the
 * commission, entries and the whole order to CommissionSection. CommissionSection shows a status
 * line for any non-ok status. It then shows either an empty-state hint based on settled_at, or
 * per-staff totals followed by one detail block per record.
 */
package app.cashier

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.workcenter.ui.getNumber
import app.workcenter.ui.getObject
import app.workcenter.ui.getObjectList
import app.workcenter.ui.getString
import kotlinx.serialization.json.JsonObject

// 提成流水区：按员工合计 + 逐条明细（规则/触发/基数/比例）。
class CommissionSection(private val summary: JsonObject?, private val records: List<JsonObject>, private val settlement: JsonObject, private val roleLabels: Map<String, String>) {
    @Composable
    fun CommissionContent() {
        // A null summary gives an empty status through orEmpty, so the status line is skipped,
        // just as it is for ok.
        val status = summary?.let { getString(it, "status") }.orEmpty()
        if (status.isNotBlank() && status != "ok") {
            // 非 ok 状态：显示状态文案与备注，failed 用醒目色。
            val statusText = commissionResultLabelsValue()[status] ?: status
            // A non-blank note is appended after a full-width colon; otherwise nothing is added.
            val note = summary?.let { getString(it, "note") }.orEmpty().takeIf { it.isNotBlank() }?.let { "：$it" } ?: ""
            Text("$statusText$note", fontSize = 12.sp, color = if (status == "failed") refundColorValue() else draftColorValue())
        }
        if (records.isEmpty()) {
            // settled_at is read from the object passed as settlement, which CommissionSectionItem
            // fills with the whole order; any value above zero drops the after-checkout hint.
            Text(
                "这单还没有提成流水" + if (getNumber(settlement, "settled_at") > 0) "" else "（订单结账后自动生成）",
                fontSize = 12.sp, color = neutralColorValue()
            )
        } else {
            // 分档合计（按员工）。
            records.groupBy { getString(it, "staff_name") }.forEach { (name, group) ->
                val total = group.sumOf { getNumber(it, "amount_fen") }
                // groupBy keeps the order in which names first appear, and sums per name. For
                // example, records of 500 and 300 fen for one name give 800 fen. A blank name is
                // labelled 员工.
                Text("${name.ifBlank { "员工" }}  ${formatYuan(total)}", color = Color(0xFFBE123C), fontSize = 13.sp, fontWeight = FontWeight.Medium)
            }
            androidx.compose.material.Divider(color = Color(0xFFF3F4F6))
            // 逐条明细。
            records.forEach { r ->
                Column(verticalArrangement = Arrangement.spacedBy(1.dp)) {
                    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                        val who = getString(r, "staff_name").ifBlank { "员工" }
                        // Role keys without a label are shown raw.
                        val role = roleLabels[getString(r, "role_key")] ?: getString(r, "role_key")
                        Text("$who　$role", modifier = Modifier.weight(1f), fontSize = 13.sp)
                        Text(formatYuan(getNumber(r, "amount_fen")), fontSize = 13.sp, fontWeight = FontWeight.Medium)
                    }
                    val rule = getString(r, "rule_name")
                    val remark = getString(r, "remark").let { if (it.isBlank()) "" else " · $it" }
                    // An unmapped trigger event yields an empty segment, leaving only the
                    // separators around it.
                    val trigger = commissionTriggerLabelsValue()[getString(r, "trigger_event")] ?: ""
                    // The × ratio suffix appears only for a positive ratio_pct; a zero or negative
                    // ratio shows just the base.
                    val ratio = getNumber(r, "ratio_pct")
                    Text(
                        "$rule$remark　$trigger　基数 ${formatYuan(getNumber(r, "base_revenue_fen"))}" + if (ratio > 0) " × ${ratio}%" else "",
                        color = neutralColorValue(), fontSize = 11.sp
                    )
                }
            }
        }
    }
}

// ---------------------------------------------------------------------------
// Section builders
// ---------------------------------------------------------------------------

class CommissionSectionItem(private val order: JsonObject, private val labels: Map<String, String>) {
    @Composable
    fun LazyItemScope.renderCommission() {
        val commission = order.getObject("commission")
        val entries = commission?.getObjectList("entries") ?: emptyList()
        // With no commission object the title reads 0 entries and a 0.0 total, and
        // CommissionSection receives a null summary.
        showSection("提成 · ${entries.size} 条 · 合计 ${formatYuan(commission?.getNumber("total_fen") ?: 0.0)}") {
            CommissionSection(commission, entries, order, labels).CommissionContent()
        }
    }
}
