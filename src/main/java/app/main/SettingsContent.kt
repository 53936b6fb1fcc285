/*
 * Renders the settings screen as a destination body and wires its two callbacks to the shared
 * navigation controller.
 */
package app.main

import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import account.SettingsScreen

/**
 * Settings screen content.
 */
class SettingsContent(private val navController: NavController) :
    @Composable
    (androidx.compose.animation.AnimatedContentScope,
        androidx.navigation.NavBackStackEntry,
    ) -> Unit {
    @Composable
    override fun invoke(
        scope: androidx.compose.animation.AnimatedContentScope,
        backStackEntry: androidx.navigation.NavBackStackEntry,
    ) {
        // Back pops the top entry, while the account security action pushes "settings/account",
        // which must be a route registered on the same graph.
        SettingsScreen(
            onBack = { navController.popBackStack() },
            onNavigateAccountSecurity = { navController.navigate("settings/account") },
        )
    }
}
