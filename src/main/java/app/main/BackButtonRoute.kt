/*
 * Renders the menu management screen as a navigation destination, and the screen's callback
 * navigates up to whichever destination opened it.
 */
package app.main

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

class BackButtonRoute(private val navController: NavHostController) {
    @Composable
    fun renderBackButton(scope: AnimatedVisibilityScope, it: NavBackStackEntry) {
        MenuManageScreen {
            navController.navigateUp()
        }
    }
}
