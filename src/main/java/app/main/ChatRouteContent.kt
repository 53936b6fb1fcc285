/*
 * Renders the spaces screen as a destination body and turns its open-chat callback into navigation
 * to the chat route for the chosen id.
 */
package app.main

import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import app.chat.SpacesScreen

/**
 * Composable content that opens a chat by id, passing the URL-encoded name.
 */
class ChatRouteContent(private val navController: NavController) :
    @Composable
    (androidx.compose.animation.AnimatedContentScope,
        androidx.navigation.NavBackStackEntry,
    ) -> Unit {
    @Composable
    override fun invoke(
        scope: androidx.compose.animation.AnimatedContentScope,
        backStackEntry: androidx.navigation.NavBackStackEntry,
    ) {
        SpacesScreen(
            onOpenChat = { cid, name ->
                navController.navigate("chat/$cid?name=${java.net.URLEncoder.encode(name ?: "", "UTF-8")}")
            },
        )
    }
}
