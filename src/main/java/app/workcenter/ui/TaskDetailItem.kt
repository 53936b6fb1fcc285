/*
 * Renders the read-only detail card for one task from its JSON. A title is followed by a row of
 * chips for status, priority, due time and extension state. Below come key/value lines for times,
 * creator, source, tags and extension details. Chip and line labels come from lookup tables keyed
 * by raw field values, so a value missing from its table produces no chip or line. The compact
 * flag removes only the due-date chip; the due-date line below always shows.
 */
package app.workcenter.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.schedule.CardBlock
import app.schedule.Chip
import app.schedule.KvLine
import app.schedule.formatFullDateTimeOrDash
import app.schedule.getDouble
import app.schedule.getFirstNonBlankString
import app.schedule.getStringList
import kotlinx.serialization.json.JsonObject

internal class TaskDetailItem(
    private val task: JsonObject,
    private val creatorName: (String) -> String,
    private val status: String,
    private val compact: Boolean,
) {
  @Composable
  fun LazyItemScope.drawItem() {
    CardBlock {
      Text(text = task.getFirstNonBlankString("title"), fontSize = 18.sp, fontWeight = FontWeight.Bold)
      Row(
          modifier = Modifier.padding(top = 6.dp),
          horizontalArrangement = Arrangement.spacedBy(6.dp),
      ) {
        // status is passed in separately rather than read from task. Its table entry supplies the
        // chip text as first and a tone name as second.
        statusStyles[status]?.let { Chip(it.first, WorkCenterPages.toneColor(it.second)) }
        val priority = task.getFirstNonBlankString("priority")
        // Matches the raw priority against the first element of each option and shows the second
        // element plus a suffix. An unknown priority shows no chip.
        priorityOptions.firstOrNull { it.first == priority }?.let {
          Chip(it.second + "优先", WorkCenterPages.toneColor(toPriorityTone(task.getFirstNonBlankString("priority"))))
        }
        if (!compact && task.getDouble("due_at") > 0) {
          val due = formatDueLabel(task.getDouble("due_at"))
          // Example: due_at 1700 with the clock at 1800000 ms gives 1800.0 s, so the chip takes
          // the err tone. A due time equal to now is not counted as overdue.
          Chip(
              due,
              // due_at is in seconds; overdue tasks get the error tone
              if (task.getDouble("due_at") < System.currentTimeMillis() / 1000.0)
                  WorkCenterPages.toneColor("err")
              else MaterialTheme.colorScheme.primary,
          )
        }
        extensionStatusLabels[task.getFirstNonBlankString("ext_status")]?.let { Chip(it) }
      }
      if (task.getFirstNonBlankString("description").isNotBlank()) {
        Text(task.getFirstNonBlankString("description"), modifier = Modifier.padding(top = 10.dp), fontSize = 14.sp)
      }
      // A start_at of zero or less counts as unset and the line is omitted. The due-time line
      // instead falls back to a label.
      if (task.getDouble("start_at") > 0) KvLine("执行时间", formatFullDateTimeOrDash(task.getDouble("start_at")))
      KvLine(
          "截止时间",
          if (task.getDouble("due_at") > 0) formatFullDateTimeOrDash(task.getDouble("due_at")) else "未设置",
      )
      // creatorName is supplied by the caller and maps the raw creator id to display text.
      KvLine("创建人", creatorName(task.getFirstNonBlankString("creator_user_id")))
      sourceLabels[task.getFirstNonBlankString("source")]?.let { KvLine("来源", it) }
      // Tags are joined with the ideographic comma, e.g. [a, b] becomes a、b.
      if (task.getStringList("tags").isNotEmpty()) KvLine("标签", task.getStringList("tags").joinToString("、"))
      val ext = task.getFirstNonBlankString("ext_status")
      // Pending and rejected requests both show the requested new due date and the reason. Every
      // other ext_status skips this line.
      if (ext == "pending" || ext == "rejected") {
        KvLine(
            "延期申请",
            "新截止 ${formatFullDateTimeOrDash(task.getDouble("ext_new_due"))}；原因："
                + task.getFirstNonBlankString("ext_reason"),
        )
      }
      // The approval comment is shown whenever it is non-blank, whatever ext_status holds.
      if (task.getFirstNonBlankString("ext_comment").isNotBlank()) {
        KvLine("审批意见", task.getFirstNonBlankString("ext_comment"))
      }
    }
  }
}
