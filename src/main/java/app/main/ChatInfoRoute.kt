/*
 * Renders a chat destination for the conversationId argument and passes an optional display name
 * decoded from the name argument. The chat screen's first callback navigates up, and its second
 * opens the info destination for the same conversation.
 */
package app.main

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.chat2.chatScreen
import java.net.URLDecoder

class ChatInfoRoute(private val navController: NavHostController) {
    @Composable
    fun renderChatInfoScreen(scope: AnimatedVisibilityScope, backStackEntry: NavBackStackEntry) {
        val conversationId = backStackEntry.arguments?.getString("conversationId") ?: ""
        // The name argument is URL-encoded; a name that fails to decode is dropped.
        val decodedName: String? = backStackEntry.arguments?.getString("name")?.let {
            runCatching { URLDecoder.decode(it, "UTF-8") }.getOrNull()
        }
        // A name that decodes to only whitespace is passed as null, the same as a missing name or
        // one that failed to decode.
        val name = if (decodedName.isNullOrBlank() == false) decodedName else null
        Box(modifier = Modifier.fillMaxSize()) {
            chatScreen(conversationId,
                name,
                { navController.navigateUp() },
                {
                    openChatInfo(navController, conversationId)
                })
        }
    }

    /**
     * Builds the route from the raw id, so conversation abc leads to chat/abc/info; the id is not
     * encoded here.
     */
    private fun openChatInfo(navController: NavHostController, conversationId: String) {
        navController.navigate("chat/" + conversationId + "/info")
    }
}
