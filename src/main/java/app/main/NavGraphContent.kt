/*
 * Builds the app's main screen: a strip the height of the status bar, a reconnect banner and the
 * navigation host holding every route. renderContent lays these out in a Column and hands the
 * NavHost builder to buildNavGraph, which registers IndustryModule's routes and then the app's
 * own. The goHome lambda made in renderContent is passed into the graph, and it navigates through
 * navTo, navOptions and popUp so that a tab returns to the start destination instead of stacking a
 * new copy. socketState is read during composition, so a change in the socket state recomposes the
 * banner.
 */
package app.main

import androidx.compose.material3.DrawerState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.NavType
import androidx.navigation.PopUpToBuilder
import androidx.navigation.compose.NavHost
import androidx.navigation.navArgument
import com.garmevex.work.core.ws.ChatSocket
import app.industry.IndustryModule
import app.workcenter.ui.WorkMenuRoute
import app.workcenter.ui.WorkRoute
import kotlinx.coroutines.CoroutineScope

/** Renders the main screen content: status bar strip, connection banner and the navigation graph. */
class NavGraphContent(
    private val navController: NavHostController,
    private val startDestination: String,
    private val scope: CoroutineScope,
    private val chatOpener: DrawerState,
    private val socketState: State<ChatSocket.State>,
) {
    @Composable
    fun renderContent(padding: PaddingValues) {
        // Only the bottom of padding is applied to the Column, so the top inset is measured here
        // and filled by the coloured Spacer below.
        val topPad = WindowInsets.statusBars.asPaddingValues().calculateTopPadding()
        // Every route given goHome shares this lambda. It always targets startDestination with the
        // pop and restore options from navOptions.
        val goHome = { navTo(navController, startDestination) }

        // consumeWindowInsets marks the scaffold padding as handled, so children that read insets
        // do not add the same space again.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(bottom = padding.calculateBottomPadding())
                .consumeWindowInsets(padding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(topPad)
                    .background(MaterialTheme.colorScheme.primary),
            )
            // The banner shows only while the socket is DISCONNECTED and the current screen is not
            // the chat route. This pattern must match the route registered for ChatInfoRoute exactly,
            // or the banner will also appear inside chats.
            if (
                socketState.value == ChatSocket.State.DISCONNECTED &&
                !navController.isChatDestination("chat/{conversationId}?name={name}")
            ) {
                Text(
                    text = "连接已断开，正在重连…",
                    modifier = Modifier.padding(start = 16.dp, top = 2.dp),
                    color = Color(0xFFB8860B),
                    fontSize = 11.sp,
                )
            }
            // startDestination must be one of the routes registered in buildNavGraph, or NavHost
            // cannot build its graph.
            NavHost(navController = navController, startDestination = startDestination) {
                buildNavGraph(navController, scope, chatOpener, startDestination, goHome, this)
            }
        }
    }

    @Suppress("LongMethod")
    private fun buildNavGraph(
        navController: NavHostController,
        scope: CoroutineScope,
        chatOpener: DrawerState,
        startDestination: String,
        goHome: () -> Unit,
        builder: NavGraphBuilder,
    ) {
        // IndustryModule adds its destinations to this same builder before the app's routes are
        // declared, so all of them live in one graph.
        IndustryModule.register(builder, navController)

        builder.composable("tab/chat") {
            ChatNavigationRoute(
                navController = navController,
                scope = scope,
                chatOpener = chatOpener,
            )
        }
        builder.composable("tab/spaces") { ChatRouteContent(navController = navController) }
        // This screen gets the start route as a plain string rather than the goHome lambda.
        builder.composable("tab/apps") { RouteKeyContent(navController = navController, home = startDestination) }

        builder.composable("settings") { SettingsContent(navController = navController) }
        builder.composable("settings/account") { BackActionContent(navController = navController) }
        builder.composable("company") { TopBarContent(navController = navController) }
        builder.composable("account/model-balance") {
            PlaceholderContent(navController = navController, titleText = "模型余额")
        }
        builder.composable("account/orders") { SectionContent(navController = navController) }
        builder.composable("account/promotion") { FooterContent(navController = navController) }
        builder.composable("tab/work") { WorkRoute(navController = navController) }
        builder.composable("work") { WorkMenuRoute(navController = navController) }
        // These two tabs are given goHome, so leaving them pops back to the start destination
        // instead of pushing it again.
        builder.composable("tab/company") { OrganizationRoute { goHome() } }
        builder.composable("tab/customers") { CustomersTabRoute(navController = navController) { goHome() } }
        builder.composable("menu-manage") { BackButtonScreen(navController = navController) }
        builder.composable("work/attendance") { ActionButtonRoute(navController = navController) }
        builder.composable("work/tasks") { FollowRoute(navController = navController) }
        builder.composable("customers") { CustomerScreenRoute(navController = navController) }
        // customerId is a required path segment and follow is an optional query argument. For
        // example, "customer/42" gives follow=false and "customer/42?follow=true" gives true.
        builder.composable(
            route = "customer/{customerId}?follow={follow}",
            arguments = listOf(
                navArgument("customerId") { type = NavType.StringType },
                navArgument("follow") {
                    type = NavType.BoolType
                    defaultValue = false
                },
            ),
        ) { CallRoute(navController = navController) }
        // The banner check in renderContent compares against this exact pattern, so renaming the
        // route here also requires changing that string.
        builder.composable("chat/{conversationId}?name={name}", arguments = getNavArguments()) {
            ChatInfoRoute(navController = navController)
        }
        builder.composable(
            "chat/{conversationId}/info",
            arguments = listOf(navArgument("conversationId") { type = NavType.StringType }),
        ) {
            ChatRoute(navController = navController)
        }
    }

    /**
     * With stack [start, settings, settings/account], navigating to start pops the two upper
     * entries, saves their state and keeps the existing start entry.
     */
    private fun navTo(navController: NavHostController, route: String) {
        navController.navigate(route) {
            navOptions(route, this)
        }
    }

    private fun navOptions(route: String, builder: NavOptionsBuilder) {
        // popUpTo stops at the first entry for route, leaving it on the stack because of the
        // non-inclusive setting in popUp.
        builder.popUpTo(route) { popUp(this) }
        // launchSingleTop reuses the top entry when it already matches, and restoreState brings
        // back state saved by an earlier pop with saveState.
        builder.launchSingleTop = true
        builder.restoreState = true
    }

    private fun popUp(builder: PopUpToBuilder) {
        // With inclusive false the target entry survives the pop, so the existing start screen is
        // reused instead of being rebuilt.
        builder.inclusive = false
        builder.saveState = true
    }
}
