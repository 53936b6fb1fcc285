/*
 * Renders the customer list destination with back wired to navigating up. It uses the industry
 * module's navigation bar lambda when one is set and the built-in list otherwise.
 */
package app.main

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.industry.IndustryModule
import app.workcenter.ui.customerListScreen

class CustomerScreenRoute(private val navController: NavHostController) {
    @Composable
    fun renderCustomerScreen(scope: AnimatedVisibilityScope, it: NavBackStackEntry) {
        val navigationBar = IndustryModule.INSTANCE.navigationBarLambda
        val onOpenCustomer: (String) -> Unit = { id -> openCustomer(navController, id) }
        if (navigationBar != null) {
            navigationBar({ navController.navigateUp() }, onOpenCustomer)
        } else {
            customerListScreen({ navController.navigateUp() }, onOpenCustomer)
        }
    }

    private fun openCustomer(navController: NavHostController, id: String) {
        // Selecting a customer opens its detail without follow, so id 7 goes to
        // customer/7?follow=false, which the detail route reads as false.
        navController.navigate("customer/$id?follow=false")
    }
}
