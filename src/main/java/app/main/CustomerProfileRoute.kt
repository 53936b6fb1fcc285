/*
 * Renders a customer list destination whose back action comes from the caller rather than from
 * navigation. When the industry module sets a navigation bar lambda, that lambda replaces the
 * built-in list, and both get the same back and open callbacks.
 */
package app.main

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.industry.IndustryModule
import app.workcenter.ui.customerListScreen

class CustomerProfileRoute(
    private val navController: NavHostController,
    private val onBack: () -> Unit
) {
    @Composable
    fun renderCustomerProfile(scope: AnimatedVisibilityScope, it: NavBackStackEntry) {
        val navigationBar = IndustryModule.INSTANCE.navigationBarLambda
        val onOpenCustomer: (String) -> Unit = { id -> openCustomer(navController, id) }
        if (navigationBar != null) {
            navigationBar(onBack, onOpenCustomer)
        } else {
            customerListScreen(onBack, onOpenCustomer)
        }
    }

    private fun openCustomer(navController: NavHostController, id: String) {
        // Opens the detail route with follow=false, so id 42 navigates to
        // customer/42?follow=false.
        navController.navigate("customer/$id?follow=false")
    }
}
