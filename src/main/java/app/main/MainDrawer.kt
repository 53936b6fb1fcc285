package app.main

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccountBalanceWallet
import androidx.compose.material.icons.filled.Campaign
import androidx.compose.material.icons.filled.DesktopWindows
import androidx.compose.material.icons.filled.DoneAll
import androidx.compose.material.icons.filled.ReceiptLong
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.ModalDrawerSheet
import androidx.compose.material3.NavigationDrawerItem
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.org.switcher.CreateOrgDialog
import app.org.switcher.JoinOrgDialog
import app.schedule.slot
import com.garmevex.work.core.ServiceLocator
import com.garmevex.work.core.net.UserDto
import kotlinx.coroutines.launch

/** The backend's address, which 下载桌面端 copies (the desktop client is downloaded from there). */
val baseUrl: String get() = ServiceLocator.baseUrl

/**
 * The drawer: the account card (账号与安全), the org card (switch, manage, create, join), the
 * account center's entries, 清除未读 and 下载桌面端. [onOpenRoute] closes the drawer and opens a route.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MainDrawer(
    user: MutableState<UserDto?>,
    orgState: State<OrgUiState>,
    onOpenRoute: (String) -> Unit,
    onClearUnread: () -> Unit,
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val switcherOpen = remember { mutableStateOf(false) }
    val createOpen = remember { mutableStateOf(false) }
    val joinOpen = remember { mutableStateOf(false) }
    val desktopNotice = remember { mutableStateOf(false) }
    // The switcher's outcome (an error) and the join's hint, shown under the org card.
    val switchMessage = remember { mutableStateOf<String?>(null) }
    val joinHint = remember { mutableStateOf<String?>(null) }

    ModalDrawerSheet {
        Column(Modifier.verticalScroll(rememberScrollState())) {
            Column(Modifier.clickable { onOpenRoute("settings/account") }) {
                AccountCardContent(user).drawCard(this)
            }
            HorizontalDivider(thickness = 0.5.dp)
            DrawerCardContent(
                onManageOrg = { onOpenRoute("company") },
                orgViewModel = orgState,
                orgSwitcherState = switcherOpen,
                createOrgState = createOpen,
                joinOrgState = joinOpen,
            ).renderCard(this, currentComposer, 0)
            (switchMessage.value ?: joinHint.value)?.let {
                val color = if (switchMessage.value != null) MaterialTheme.colorScheme.error else MaterialTheme.colorScheme.primary
                Text(it, Modifier.padding(horizontal = 20.dp, vertical = 4.dp), fontSize = 12.sp, color = color)
            }
            HorizontalDivider(thickness = 0.5.dp)
            DrawerActionEntry(Icons.Default.Settings, "设置", Color(0xFF64748B)) { onOpenRoute("settings") }
            DrawerActionEntry(Icons.Default.Campaign, "推广中心", Color(0xFFF97316)) { onOpenRoute("account/promotion") }
            DrawerActionEntry(Icons.Default.ReceiptLong, "订单中心", Color(0xFF0EA5E9)) { onOpenRoute("account/orders") }
            DrawerActionEntry(Icons.Default.AccountBalanceWallet, "模型余额", Color(0xFF8B5CF6)) { onOpenRoute("account/model-balance") }
            DrawerActionEntry(Icons.Default.DoneAll, "清除未读", Color(0xFFE5484D), onClick = onClearUnread)
            NavigationDrawerItem(
                label = slot(MainDrawerComposables.INSTANCE.desktopDownloadLabel),
                selected = false,
                onClick = {
                    copyBaseUrl(context)
                    desktopNotice.value = true
                },
                icon = { Icon(Icons.Default.DesktopWindows, contentDescription = null) },
                modifier = Modifier.padding(horizontal = 8.dp),
            )
        }
    }

    if (switcherOpen.value) {
        ModalBottomSheet(onDismissRequest = { switcherOpen.value = false }) {
            OrgSheetContent(
                orgState = orgState,
                scope = scope,
                onDismiss = { switcherOpen.value = false },
                sheetOpen = switcherOpen.nullable(),
                inputText = switchMessage,
                secondaryText = joinHint,
            ).drawSheetContent(this)
        }
    }
    if (createOpen.value) {
        CreateOrgDialog(
            busy = orgState.value.busy,
            onConfirm = { name, onError ->
                scope.launch { CreateOrgAction(name, { onError(it.orEmpty()) }, createOpen.nullable())() }
            },
            onDismiss = { createOpen.value = false },
        )
    }
    if (joinOpen.value) {
        JoinOrgDialog(
            busy = orgState.value.busy,
            onConfirm = { code, onError ->
                switchMessage.value = null
                scope.launch { JoinOrgAction(code, { onError(it.orEmpty()) }, joinOpen.nullable(), joinHint)() }
            },
            onDismiss = { joinOpen.value = false },
        )
    }
    if (desktopNotice.value) {
        AlertDialog(
            onDismissRequest = { desktopNotice.value = false },
            title = slot(MainDrawerComposables.INSTANCE.desktopDownloadLabel),
            text = slot(MainDrawerComposables.INSTANCE.qrCopyNotice),
            confirmButton = {
                TextButton(
                    onClick = { desktopNotice.value = false },
                    content = slot(MainDrawerComposables.INSTANCE.gotItButton),
                )
            },
        )
    }
}

private fun copyBaseUrl(context: Context) {
    val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    clipboard.setPrimaryClip(ClipData.newPlainText("下载桌面端", baseUrl))
}

/** The same open flag as the actions type it (they only ever write true or false to it). */
@Suppress("UNCHECKED_CAST")
private fun MutableState<Boolean>.nullable(): MutableState<Boolean?> = this as MutableState<Boolean?>
