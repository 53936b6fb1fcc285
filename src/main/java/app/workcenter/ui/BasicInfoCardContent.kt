/*
 * Renders the basic-information card for a profile JSON object: a title row with an edit button,
 * then one KvLine per field. Raw values are shaped before display: label-map lookups fall back to
 * the raw code, masked and money fields go through helpers, and zero numbers become empty text.
 * The edit button only sets the shared state flag.
 */
package app.workcenter.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.workcenter.admin.KvLine
import app.workcenter.admin.double
import app.workcenter.admin.fullDateTimeOrDash
import app.workcenter.admin.str
import kotlinx.serialization.json.JsonObject

class BasicInfoCardContent(
    private val profile: JsonObject,
    private val status: String,
    private val state: androidx.compose.runtime.MutableState<Boolean>,
) {
    @Composable

    fun content(card: ColumnScope) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                "基本信息",
                modifier = Modifier.weight(1f),
                fontSize = 15.sp,
                fontWeight = FontWeight.SemiBold,
            )
            TextButton({ openEditSheet() }) { Text("编辑") }
        }
        KvLine("姓名", profile.str("name"))
        KvLine("别名", profile.str("nickname"))
        KvLine("工号", profile.str("code"))
        KvLine("手机", profile.str("phone"))
        KvLine("在职状态", employmentStatusLabels[status] ?: status)
        // Non-positive or missing dates show empty text; otherwise only the first ten characters
        // of the formatted date-time are kept.
        KvLine("入职日期", if (profile.double("hire_date") > 0) fullDateTimeOrDash(profile.double("hire_date")).take(10) else "")
        KvLine("技能等级", levelLabels[profile.str("skill_level")] ?: profile.str("skill_level"))
        KvLine("身份证号", maskDisplayText(profile.str("id_card")))
        KvLine("银行账号", maskDisplayText(profile.str("bank_account")))
        KvLine("时薪", formatMoneyText(profile.double("hourly_rate_fen")))
        KvLine("底薪", formatMoneyText(profile.double("base_salary_fen")))
        // Zero shows empty text; 12.0 becomes "12.0" and then "12%" after the suffix is removed,
        // while 12.5 stays "12.5%".
        KvLine("提成比例", profile.double("commission_rate_pct").let { if (it == 0.0) "" else "${it.toString().removeSuffix(".0")}%" })
        KvLine("备注", profile.str("remark"))
    }

    private fun openEditSheet() {
        // Only ever sets the flag to true; resetting it is left to whoever owns the state.
        state.value = true
    }
}
