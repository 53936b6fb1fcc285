/*
 * Fills the whole destination with the company screen and hands it the action callback given at
 * construction, so the caller decides what that action does; no navigation controller is needed.
 */
package app.main

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import app.company.invite.CompanyScreen

class HomeTabContent(private val onAction: () -> Unit) {
    @Composable
    fun renderContent(scope: AnimatedVisibilityScope, it: NavBackStackEntry) {
        Box(modifier = Modifier.fillMaxSize()) {
            CompanyScreen(onAction)
        }
    }
}
