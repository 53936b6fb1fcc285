/*
 * Renders one lazy-list card that summarises the customer linked to a task, reading every field
 * from the task JSON. A tap on the card and a tap on the follow-up button both report the task's
 * customer_id through onSelect. The two taps differ only in the Boolean flag: false for the card
 * and true for the button.
 */
package app.workcenter.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.schedule.CardBlock
import app.schedule.KvLine
import app.schedule.formatFullDateTimeOrDash
import app.schedule.getDouble
import app.schedule.getFirstNonBlankString
import kotlinx.serialization.json.JsonObject

internal class CustomerLinkItem(
    private val onSelect: (String, Boolean) -> Unit,
    private val task: JsonObject,
) {
  @Composable
  fun LazyItemScope.drawCustomerItem() {
    CardBlock(modifier = Modifier.clickable { onSelect(task.getFirstNonBlankString("customer_id"), false) }) {
            Text("关联客户", fontSize = 13.sp, fontWeight = FontWeight.SemiBold)
            // A non-blank level_label is appended in full-width parentheses, e.g. name A with
            // level V gives A（V）. A blank level adds nothing.
            KvLine(
                "姓名",
                task.getFirstNonBlankString("name") +
                    task.getFirstNonBlankString("level_label").takeIf { it.isNotBlank() }?.let { "（$it）" }.orEmpty(),
            )
            KvLine("手机", task.getFirstNonBlankString("phone"))
            // Only a positive last_visit is formatted, and take(10) keeps just the first ten
            // characters of the formatted text. Zero or a negative value shows the fallback label
            // instead.
            KvLine(
                "最近到店",
                if (task.getDouble("last_visit") > 0) formatFullDateTimeOrDash(task.getDouble("last_visit")).take(10) else "暂无",
            )
            TextButton(
                onClick = { onSelect(task.getFirstNonBlankString("customer_id"), true) },
                content = WorkCenterComposables.instance.followUpButton(),
            )
          }
  }
}
