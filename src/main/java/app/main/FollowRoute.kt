/*
 * Renders the task list destination, which navigates up on back and opens a customer detail with
 * the follow flag chosen by the task screen.
 */
package app.main

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.workcenter.ui.MyTasksScreen

class FollowRoute(private val navController: NavHostController) {
    @Composable
    fun renderFollowControl(scope: AnimatedVisibilityScope, it: NavBackStackEntry) {
        val onBack: () -> Unit = { navController.navigateUp() }
        val onOpen: (String, Boolean) -> Unit = { id, follow ->
            openCustomerWithFollow(navController, id, follow)
        }
        MyTasksScreen(onBack, onOpen)
    }

    private fun openCustomerWithFollow(navController: NavHostController, id: String, follow: Boolean) {
        // The flag is written into the query string, so id 5 with follow true yields
        // customer/5?follow=true.
        navController.navigate("customer/$id?follow=$follow")
    }
}
