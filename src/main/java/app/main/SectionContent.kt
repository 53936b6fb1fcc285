/*
 * Supplies the order center destination body as a composable function object that Navigation calls
 * with the animated content scope and back stack entry.
 */
package app.main

import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import app.ui.account.OrderCenterScreen

/**
 * Order center (订单中心) screen content.
 */
class SectionContent(private val navController: NavController) :
    @Composable
    (androidx.compose.animation.AnimatedContentScope,
        androidx.navigation.NavBackStackEntry,
    ) -> Unit {
    @Composable
    override fun invoke(
        scope: androidx.compose.animation.AnimatedContentScope,
        backStackEntry: androidx.navigation.NavBackStackEntry,
    ) {
        // Back pops the top entry off the shared controller's stack, returning to the previous
        // destination.
        OrderCenterScreen(
            onBack = { navController.popBackStack() },
        )
    }
}
