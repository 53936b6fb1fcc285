/*
 * Renders the label area of a mark-done button inside a row, choosing between a small progress
 * spinner and a one-line text label by a single flag.
 */
package app.workcenter.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * 任务消息旁「标记完成」按钮的内容：done 为 true 时显示进度圈，否则显示文字。
 */
@Composable
fun RowScope.MarkDoneButtonContent(
    done: Boolean,
) {
    if (done) {
        CircularProgressIndicator(modifier = Modifier.size(16.dp), strokeWidth = 2.dp)
    } else {
        // maxLines = 1 keeps the label from wrapping when the row is narrow.
        Text("标记完成", fontSize = 13.sp, maxLines = 1)
    }
}
