/*
 * Renders the group info destination for the conversationId argument. Its first callback navigates
 * up one step, and its second pops back to the chat tab.
 */
package app.main

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.chat2.GroupInfoScreen

class ChatRoute(private val navController: NavHostController) {
    @Composable
    fun renderChatScreen(scope: AnimatedVisibilityScope, backStackEntry: NavBackStackEntry) {
        val conversationId = backStackEntry.arguments?.getString("conversationId") ?: ""
        Box(modifier = Modifier.fillMaxSize()) {
            GroupInfoScreen(conversationId, { navController.navigateUp() }, {
                openChatTab(
                    navController
                )
            })
        }
    }

    /**
     * Pops every destination above tab/chat and keeps tab/chat itself. If that route is not on the
     * back stack, popBackStack returns false and nothing is popped.
     */
    private fun openChatTab(navController: NavHostController) {
        navController.popBackStack("tab/chat", inclusive = false)
    }
}
