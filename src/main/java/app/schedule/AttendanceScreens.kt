package app.schedule

import android.content.Context
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.garmevex.work.core.location.LocationProvider

val attendanceStatusLabels: Map<String, String> = mapOf(
    "normal" to "正常", "late" to "迟到", "early" to "早退", "absent" to "缺勤",
)

val leaveTypeLabels: Map<String, String> = mapOf(
    "annual" to "年假", "sick" to "病假", "personal" to "事假", "other" to "其他"
)

val approvalStatusLabels: Map<String, String> =
    mapOf("pending" to "待审批", "approved" to "已批准", "rejected" to "已拒绝", "cancelled" to "已撤销")

val attendanceAbnormalLabels: Map<String, String> = mapOf(
    "absent" to "缺卡/旷工", "late" to "迟到", "early" to "早退",
    "abnormal" to "其他异常", "normal" to "正常",
)

/**
 * The same status codes as approvalStatusLabels, with different wording for approved and rejected.
 */
val approvalStatusLabels2: Map<String, String> = mapOf(
    "pending" to "待审批", "approved" to "已通过", "rejected" to "已驳回", "cancelled" to "已撤销"
)

/**
 * Keys run "1" for Monday to "7" for Sunday. The list order is the display order.
 */
val weekdayLabels: List<Pair<String, String>> = listOf(
    "1" to "周一",
    "2" to "周二",
    "3" to "周三",
    "4" to "周四",
    "5" to "周五",
    "6" to "周六",
    "7" to "周日"
)

val shiftModeLabels: List<Pair<String, String>> =
    listOf("fixed" to "固定时间上下班", "shift" to "按排班上下班", "free" to "自由上下班")

val abnormalTypeLabels: List<Pair<String, String>> =
    listOf("absent" to "缺卡/旷工", "late" to "迟到", "early" to "早退",
        "abnormal" to "其他异常（地点/设备异常）", "normal" to "正常")

@Composable
fun LocEditDialog(
    initialValue: List<String>,
    onConfirm: (List<String>) -> Unit,
    onDelete: () -> Unit,
    onDismiss: () -> Unit
) {
    val context: Context = LocalContext.current
    val scope = rememberCoroutineScope()
    // initialValue must hold at least four entries in the order name, latitude, longitude, radius,
    // or indexing throws. They are read only on first composition, so a later change to
    // initialValue is not picked up while the dialog stays shown.
    val nameValue = remember { mutableStateOf(initialValue[0]) }
    val latValue = remember { mutableStateOf(initialValue[1]) }
    val lngValue = remember { mutableStateOf(initialValue[2]) }
    val radiusValue = remember { mutableStateOf(initialValue[3]) }
    val summaryState = remember { mutableStateOf<String?>(null) }
    val flagState = remember { mutableStateOf(false) }

    // Locates once the user grants any of the requested location permissions
    val permissionLauncher = rememberLauncherForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { granted ->
        if (granted.values.any { it }) {
            fetchCurrentLocation(scope, context, flagState, summaryState, latValue, lngValue)
        }
    }
    // A coordinate that does not parse counts as 0.0, so both bad input and an exact zero are
    // rejected. The radius must parse as a whole number above zero, so "50.5" is refused.
    val validationMessage = when {
        nameValue.value.isBlank() -> "请填写地点名称"
        (latValue.value.toDoubleOrNull() ?: 0.0) == 0.0 -> "请填写有效的经纬度（可点「使用当前位置」）"
        (lngValue.value.toDoubleOrNull() ?: 0.0) == 0.0 -> "请填写有效的经纬度（可点「使用当前位置」）"
        (radiusValue.value.toIntOrNull() ?: 0) <= 0 -> "请填写有效半径（米）"
        else -> null
    }
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            Button(
                onClick = {
                    onConfirm(
                        listOf(
                            nameValue.value.trim(),
                            latValue.value.trim(),
                            lngValue.value.trim(),
                            radiusValue.value.trim()
                        )
                    )
                }, enabled = validationMessage == null
            ) {
                Text("确定")
            }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) {
                Text("取消")
            }
        },
        title = {
            Text("考勤/签到地点编辑")
        },
        text = {
            Column(
                modifier = Modifier.verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                FormField(
                    FormFieldSpec("n", "地点名称", FormFieldType.Text, true),
                    nameValue.value,
                    { nameValue.value = it }
                )
                // The button stays disabled while flagState is set, so a second location fetch
                // cannot start during one already running.
                val z2 = !flagState.value
                // With a location permission already held, the fetch starts at once. Otherwise
                // both fine and coarse are requested, and the launcher callback proceeds if either
                // one is granted.
                TextButton(onClick = {
                    if (LocationProvider(context).hasAnyLocationPermission()) {
                        fetchCurrentLocation(scope, context, flagState, summaryState, latValue, lngValue)
                    } else {
                        permissionLauncher.launch(
                            arrayOf(
                                "android.permission.ACCESS_FINE_LOCATION",
                                "android.permission.ACCESS_COARSE_LOCATION"
                            )
                        )
                    }
                }, enabled = z2) {
                    Text(if (flagState.value) "定位中…" else "使用当前位置")
                }
                // The summary line appears only once summaryState holds text.
                summaryState.value?.let {
                    Text(
                        it,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        fontSize = 12.sp
                    )
                }
                // Coordinates are entered in the GCJ-02 system named in the label, so values from
                // other systems must be converted first.
                FormField(
                    FormFieldSpec("la", "纬度（GCJ-02）", FormFieldType.Number, true),
                    latValue.value,
                    { latValue.value = it }
                )
                FormField(
                    FormFieldSpec("lo", "经度（GCJ-02）", FormFieldType.Number, true),
                    lngValue.value,
                    { lngValue.value = it }
                )
                FormField(
                    FormFieldSpec("r", "有效半径（米）", FormFieldType.Number, true),
                    radiusValue.value,
                    { radiusValue.value = it }
                )
                if (validationMessage != null) {
                    Text(
                        validationMessage,
                        color = MaterialTheme.colorScheme.error,
                        fontSize = 12.sp
                    )
                }
                TextButton(onClick = onDelete) {
                    Text("删除")
                }
            }
        }
    )
}
