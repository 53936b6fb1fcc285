/*
 * Hosts the app center screen as a destination and sends each key it opens to a bottom tab or to a
 * plain route. A key goes to its tab only when the tab is both found and listed as visible. The
 * constructor's route names this screen's own stack entry, which tab switches pop back to.
 */
package app.main

import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import app.workcenter.ui.AppCenterScreen

/**
 * App center content: opens a visible bottom tab or the route that belongs to a key.
 */
class RouteKeyContent(private val navController: NavController, private val route: String) :
    @Composable
    (androidx.compose.animation.AnimatedContentScope,
        androidx.navigation.NavBackStackEntry,
    ) -> Unit {
    @Composable
    override fun invoke(
        scope: androidx.compose.animation.AnimatedContentScope,
        backStackEntry: androidx.navigation.NavBackStackEntry,
    ) {
        AppCenterScreen(
            onOpenRoute = { key ->
                val bottomTab = BottomNavConfig.INSTANCE.findTabByKey(key)
                if (bottomTab != null && BottomNavConfig.INSTANCE.visibleTabs.contains(key)) {
                    // Everything above this screen is popped with its state saved, while this
                    // screen stays; single-top stops a second copy of the tab, and restoreState
                    // brings back the tab's saved state.
                    navController.navigate(bottomTab.route) {
                        popUpTo(route) { inclusive = false; saveState = true }
                        launchSingleTop = true
                        restoreState = true
                    }
                } else {
                    // Unknown keys fall back to the menu management route
                    val dest = when (key) {
                        "work", "company", "customers" -> key
                        else -> app.industry.IndustryModule.instance.industryApps.filterIsInstance<app.industry.IndustryApp>().find { it.key == key }?.route ?: "menu-manage"
                    }
                    // The keys "work", "company" and "customers" are used as routes directly;
                    // other keys use the route of the first industry app with that key.
                    navController.navigate(dest)
                }
            },
        )
    }
}
