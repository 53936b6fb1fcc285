/*
 * Observes UpdateManager's state and toast flows, runs one update check when first composed, and
 * shows any pending toast before clearing it. Each non-idle state becomes an AlertDialog whose
 * buttons call download, install or dismiss on UpdateManager, and the resulting state changes
 * recompose the dialog. UpdateBody renders the notes, package size, force warning and a per-state
 * detail such as download progress. Forced updates and in-progress downloads cannot be dismissed
 * by button or outside tap.
 */
package app.ui.update

import android.widget.Toast
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.garmevex.work.core.update.UpdateInfo
import com.garmevex.work.core.update.UpdateManager
import com.garmevex.work.core.update.UpdateState
import kotlinx.coroutines.launch

@Composable
fun UpdateHost() {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val state by UpdateManager.state.collectAsState()
    val toast by UpdateManager.toast.collectAsState()

    // 启动后检测一次
    LaunchedEffect(Unit) { UpdateManager.check(context.applicationContext, false) }
    // Keyed on the message, so each new non-null value relaunches the effect; setting the flow
    // back to null afterwards means a repeat of the same text changes the key again and is shown.
    LaunchedEffect(toast) {
        toast?.let {
            Toast.makeText(context, it, Toast.LENGTH_SHORT).show()
            UpdateManager.toast.value = null
        }
    }

    // Assigned exactly once in each non-idle branch below; Idle returns early, so nothing is
    // composed and the dialog disappears.
    val info: UpdateInfo
    val force: Boolean
    when (state) {
        is UpdateState.Available -> {
            // Explicit casts are required because state is a delegated property, which Kotlin will
            // not smart-cast.
            info = (state as UpdateState.Available).info
            force = (state as UpdateState.Available).force
        }
        is UpdateState.Downloading -> {
            info = (state as UpdateState.Downloading).info
            force = (state as UpdateState.Downloading).force
        }
        is UpdateState.Ready -> {
            info = (state as UpdateState.Ready).info
            force = (state as UpdateState.Ready).force
        }
        is UpdateState.Failed -> {
            info = (state as UpdateState.Failed).info
            force = (state as UpdateState.Failed).force
        }
        UpdateState.Idle -> return // Idle 不弹窗
    }

    // While downloading, outside-tap dismissal and the later button are both disabled, and the
    // confirm slot falls to its empty branch.
    val downloading = state is UpdateState.Downloading

    AlertDialog(
        onDismissRequest = { if (!force && !downloading) UpdateManager.dismiss() },
        title = { Text("发现新版本 ${info.versionName}", fontSize = 16.sp) },
        text = { UpdateBody(info, state, force) },
        confirmButton = {
            when (state) {
                is UpdateState.Available, is UpdateState.Failed -> {
                    // Failed reuses this button as a retry of the same download; the call runs in
                    // the composition's scope, so it is cancelled if UpdateHost leaves
                    // composition.
                    TextButton(onClick = { scope.launch { UpdateManager.download(context.applicationContext) } }) {
                        Text(if (state is UpdateState.Failed) "重试" else "立即更新")
                    }
                }
                is UpdateState.Ready -> {
                    TextButton(onClick = { UpdateManager.install(context) }) { Text("安装") }
                }
                else -> {}
            }
        },
        dismissButton = {
            if (!force && !downloading) {
                TextButton(onClick = { UpdateManager.dismiss() }) { Text("稍后") }
            }
        }
    )
}

/**
 * Receives state as a plain parameter, so the when below can smart-cast it to read progress and
 * message.
 */
@Composable
private fun UpdateBody(info: UpdateInfo, state: UpdateState, force: Boolean) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        if (info.notes.isNotBlank()) {
            Text(info.notes, fontSize = 13.sp)
            Spacer(modifier = Modifier.height(8.dp))
        }
        // Sizes of zero or less are treated as unknown and omitted; 5,242,880 bytes divides to 5.0
        // and shows as 5.0 MB.
        if (info.size > 0) {
            val mb = info.size / 1024f / 1024f
            Text("安装包大小 ${"%.1f".format(mb)} MB", fontSize = 12.sp)
        }
        if (force) {
            Spacer(modifier = Modifier.height(4.dp))
            Text("当前版本过低，需更新后继续使用", fontSize = 12.sp)
        }
        when (state) {
            is UpdateState.Downloading -> {
                Spacer(modifier = Modifier.height(12.dp))
                LinearProgressIndicator(progress = { state.progress }, modifier = Modifier.fillMaxWidth())
                Spacer(modifier = Modifier.height(4.dp))
                // Progress is a fraction; toInt truncates, so 0.429 shows as 42%.
                Text("下载中 ${(state.progress * 100).toInt()}%", fontSize = 12.sp)
            }
            is UpdateState.Ready -> {
                Spacer(modifier = Modifier.height(8.dp))
                Text("下载完成，点「安装」后在系统界面确认更新（首次需允许本应用安装应用）", fontSize = 12.sp)
            }
            is UpdateState.Failed -> {
                Spacer(modifier = Modifier.height(8.dp))
                Text(state.message, fontSize = 12.sp)
            }
            else -> {}
        }
    }
}
