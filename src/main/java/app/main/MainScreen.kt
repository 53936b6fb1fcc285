package app.main

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.DrawerValue
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalNavigationDrawer
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberDrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import android.widget.Toast
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavHostController
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import app.schedule.slot
import com.garmevex.work.core.ServiceLocator
import com.garmevex.work.core.net.MarkReadRequest
import com.garmevex.work.core.net.UserDto
import com.garmevex.work.core.org.OrgManager
import com.garmevex.work.core.ws.ChatEventBus
import com.garmevex.work.core.ws.ChatSocket
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/** The route the app opens on after login, and the one a tab's back goes home to. */
const val START_ROUTE = "tab/chat"

/**
 * The screen after login: the drawer (account, org, entries) over a scaffold whose bottom bar
 * holds the tabs of 菜单栏管理 and whose content is the navigation graph. It owns the chat socket
 * for as long as it is shown, loads the orgs and the user (again as the drawer opens), and builds
 * the screens anew (their data belongs to one org) each time the current org changes.
 */
@Composable
fun MainScreen() {
    val socketScope = remember { CoroutineScope(SupervisorJob() + Dispatchers.IO) }
    val socket = remember { ChatSocket(socketScope) { ServiceLocator.tokenStore.token() } }
    DisposableEffect(socket) {
        ServiceLocator.installChatSocket(socket, ChatEventBus(socket, socketScope))
        // Off the main thread: opening reads the token from the DataStore.
        socketScope.launch { socket.connect() }
        SocketDisposer(socket)
    }
    DisposableEffect(socketScope) { onDispose { socketScope.cancel() } }
    val socketState = socket.state.collectAsState()

    val epoch by OrgManager.epoch.collectAsState()
    val user = remember { mutableStateOf<UserDto?>(null) }
    val cleared = remember { mutableIntStateOf(0) }
    LaunchedEffect(Unit) { OrgManager.refresh() }
    LaunchedEffect(epoch) { loadUser(user) }

    key(epoch, cleared.intValue) {
        MainContent(user, socketState, onUnreadCleared = { cleared.intValue++ })
    }
}

private suspend fun loadUser(user: MutableState<UserDto?>) {
    runCatching { ServiceLocator.api.me().user }.onSuccess { user.value = it }
}

@Composable
private fun MainContent(
    user: MutableState<UserDto?>,
    socketState: androidx.compose.runtime.State<ChatSocket.State>,
    onUnreadCleared: () -> Unit,
) {
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    val navController = rememberNavController()
    val drawerState = rememberDrawerState(DrawerValue.Closed)
    // Loaded again as the drawer opens, so its account card shows what 账号与安全 saved since.
    LaunchedEffect(drawerState.targetValue) { if (drawerState.targetValue == DrawerValue.Open) loadUser(user) }
    val orgState = OrgManager.state.collectAsState()
    val askClearUnread = remember { mutableStateOf(false) }
    val tabRequest = remember { mutableStateOf<String?>(null) }
    LaunchedEffect(tabRequest.value) {
        tabRequest.value?.let { openTab(navController, it) }
        tabRequest.value = null
    }

    ModalNavigationDrawer(
        drawerState = drawerState,
        drawerContent = {
            MainDrawer(
                user = user,
                orgState = orgState,
                onOpenRoute = { route ->
                    scope.launch { drawerState.close() }
                    navController.navigate(route)
                },
                onClearUnread = {
                    scope.launch { drawerState.close() }
                    askClearUnread.value = true
                },
            )
        },
    ) {
        val current = navController.currentBackStackEntryAsState().value?.destination?.route
        val tabs = BottomNavConfig.INSTANCE.filterTabs(orgState.value.current?.isAdmin == true)
        Scaffold(
            bottomBar = {
                // The bar shows on the tabs themselves; a screen opened from a tab has it all.
                if (tabs.any { it.route == current }) {
                    NavigationBar {
                        tabs.forEach { tab ->
                            val selected = tab.route == current
                            NavigationBarItem(
                                selected = selected,
                                onClick = slot(MainDrawerLambda(selected, !orgState.value.busy, scope, tab, tabRequest, START_ROUTE)),
                                icon = { Icon(tab.icon, contentDescription = null) },
                                label = { Text(tab.label) },
                            )
                        }
                    }
                }
            },
        ) { padding ->
            NavGraphContent(navController, START_ROUTE, scope, drawerState, socketState).renderContent(padding)
        }
    }

    if (askClearUnread.value) {
        AlertDialog(
            onDismissRequest = { askClearUnread.value = false },
            title = { Text("清除全部未读？") },
            text = { Text("所有会话都将标为已读。") },
            confirmButton = {
                TextButton(
                    onClick = {
                        askClearUnread.value = false
                        scope.launch {
                            if (!markAllRead()) Toast.makeText(context, "部分会话未能标为已读", Toast.LENGTH_SHORT).show()
                            onUnreadCleared()
                        }
                    },
                    content = slot(MainScreenComposables.INSTANCE.clearUnreadButton),
                )
            },
            dismissButton = {
                TextButton(
                    onClick = { askClearUnread.value = false },
                    content = slot(MainScreenComposables.INSTANCE.cancelButton),
                )
            },
        )
    }
}

/** Marks every conversation with unread messages read up to its latest message. */
private suspend fun markAllRead(): Boolean = runCatching {
    ServiceLocator.api.conversations().conversations.filter { it.unreadCount > 0 }.forEach {
        ServiceLocator.api.markRead(it.conversationId, MarkReadRequest(it.latestSeq))
    }
}.isSuccess

/** Shows a tab: back to the start (its state kept), the tab once, with the state it had. */
private fun openTab(navController: NavHostController, route: String) {
    navController.navigate(route) {
        popUpTo(navController.graph.findStartDestination().id) { saveState = true }
        launchSingleTop = true
        restoreState = true
    }
}

/**
 * The bottom bar's click (`MainDrawerLambda` hands it its captured values): a tab not shown yet is
 * asked for through [request], which the main screen turns into the navigation; a tab already
 * shown, or any tab while an org action runs ([enabled] false), does nothing.
 */
object ConversationItemsContent {
    @JvmStatic
    fun handleChatClick(
        selected: Boolean,
        enabled: Boolean,
        scope: CoroutineScope,
        tab: NavApp,
        request: MutableState<String?>,
        startRoute: String,
    ): Any {
        if (!selected && enabled) request.value = tab.route
        return Unit
    }
}
