/*
 * Supplies the account security destination body as a composable function object that Navigation
 * calls with the animated content scope and back stack entry.
 */
package app.main

import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import account.AccountSecurityScreen

/**
 * Account security screen content.
 */
class BackActionContent(private val navController: NavController) :
    @Composable
    (androidx.compose.animation.AnimatedContentScope,
        androidx.navigation.NavBackStackEntry,
    ) -> Unit {
    @Composable
    override fun invoke(
        scope: androidx.compose.animation.AnimatedContentScope,
        backStackEntry: androidx.navigation.NavBackStackEntry,
    ) {
        // Back pops the top entry off the shared controller's stack, so the user returns to
        // whichever destination opened this screen.
        AccountSecurityScreen(
            onBack = { navController.popBackStack() },
        )
    }
}
