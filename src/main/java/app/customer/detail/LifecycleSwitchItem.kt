/*
 * Draws a card with the lifecycle on/off switch and a description. The title, the switch position
 * and the description all follow the enabled flag passed in.
 */
package app.customer.detail

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.schedule.AsyncActionState
import app.schedule.CardBlock

internal class LifecycleSwitchItem(
    private val enabled: Boolean,
    private val asyncState: AsyncActionState,
    private val switchState: MutableState<Boolean>,
) {
    @Composable
    fun LazyItemScope.Item() {
        CardBlock {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    text = if (enabled) "客户全生命周期：运行中" else "客户全生命周期：未启动",
                    fontSize = 15.sp,
                    fontWeight = FontWeight.SemiBold,
                    modifier = Modifier.weight(1f, fill = false),
                )
                // The switch only writes the requested value into switchState and calls nothing
                // itself. Its checked state comes from enabled, so it moves only when the caller
                // passes a new flag. It is disabled while asyncState is running.
                Switch(
                    checked = enabled,
                    onCheckedChange = { on ->
                        switchState.value = on
                    },
                    enabled = !asyncState.isRunning,
                )
            }
            // The explanation text changes with enabled, so it always describes the state the card
            // currently shows.
            Text(
                text = if (enabled) {
                    "阶段随业务自动推进并按配置派发任务，每小时扫描疗程/召回并陆续派发。关闭后不再推进和派发，已派发的任务与配置保留。"
                } else {
                    "默认关闭：不推进阶段、不生成任务、不扫描，客户详情里也不显示生命周期。请先把各动作的岗位、时限和参数配好，再打开开关。"
                },
                fontSize = 12.sp,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
            )
        }
    }
}
