package app.main

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material3.DrawerState
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.chat2.ChatListScreen
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.net.URLEncoder

/**
 * The 消息 tab: the conversation list, a tap opening `chat/{id}?name=`; the header's menu button
 * opens the drawer ([chatOpener]).
 */
class ChatNavigationRoute(
    private val navController: NavHostController,
    private val scope: CoroutineScope,
    private val chatOpener: DrawerState,
) {
    @Composable
    fun renderChatList(animatedScope: AnimatedVisibilityScope, entry: NavBackStackEntry) {
        ChatListScreen(
            onOpenChat = { cid, name -> navController.navigate("chat/$cid?name=${URLEncoder.encode(name, "UTF-8")}") },
            headerStart = {
                IconButton(
                    onClick = { scope.launch { chatOpener.open() } },
                    modifier = Modifier.align(Alignment.CenterStart).padding(start = 4.dp),
                ) {
                    Icon(Icons.Default.Menu, contentDescription = "菜单")
                }
            },
        )
    }
}
