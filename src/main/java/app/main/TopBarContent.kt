/*
 * Supplies the company destination body as a composable function object that Navigation calls with
 * the animated content scope and back stack entry. The company screen is wrapped in a box that
 * fills the space the destination is given.
 */
package app.main

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import app.company.invite.CompanyScreen

/**
 * Company screen content, filling the available size.
 */
class TopBarContent(private val navController: NavController) :
    @Composable
    (androidx.compose.animation.AnimatedContentScope,
        androidx.navigation.NavBackStackEntry,
    ) -> Unit {
    @Composable
    override fun invoke(
        scope: androidx.compose.animation.AnimatedContentScope,
        backStackEntry: androidx.navigation.NavBackStackEntry,
    ) {
        // The full-size box makes the whole destination area available to the company screen.
        Box(modifier = Modifier.fillMaxSize()) {
            // Back pops the top entry off the shared controller's stack, returning to the previous
            // destination.
            CompanyScreen(
                onBack = { navController.popBackStack() },
            )
        }
    }
}
