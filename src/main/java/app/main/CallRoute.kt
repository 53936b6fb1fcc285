/*
 * Renders the customer detail destination from the entry's customerId and follow arguments. It
 * uses the industry module's title bar lambda when one is set and falls back to the built-in
 * detail screen otherwise.
 */
package app.main

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.industry.IndustryModule
import app.workcenter.ui.customerDetailScreen

class CallRoute(private val navController: NavHostController) {
    @Composable
    fun renderCallScreen(scope: AnimatedVisibilityScope, entry: NavBackStackEntry) {
        val customerId = entry.arguments?.getString("customerId") ?: ""
        // With no arguments bundle the flag is false; otherwise it takes the bundle's boolean, so
        // a route with follow=true gives true.
        val follow = if (entry.arguments?.getBoolean("follow") != null) entry.arguments?.getBoolean("follow") == true else false
        val titleBar = IndustryModule.INSTANCE.titleBarLambda
        if (titleBar != null) {
            titleBar(customerId, follow, { navController.navigateUp() })
        } else {
            customerDetailScreen(customerId, follow) { navController.navigateUp() }
        }
    }
}
