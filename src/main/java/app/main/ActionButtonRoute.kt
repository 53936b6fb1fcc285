/*
 * Renders the attendance content as a navigation destination and wires that content's single
 * callback to navigate up, returning to the previous destination.
 */
package app.main

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import attendance.AttendanceContent

class ActionButtonRoute(private val navController: NavHostController) {
    @Composable
    fun renderActionButton(scope: AnimatedVisibilityScope, it: NavBackStackEntry) {
        AttendanceContent {
            navController.navigateUp()
        }
    }
}
