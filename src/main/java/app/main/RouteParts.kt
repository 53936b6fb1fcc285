package app.main

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.navArgument
import app.schedule.slot
import app.workcenter.ui.WorkMenuRoute
import app.workcenter.ui.WorkRoute
import androidx.navigation.compose.composable as destination

/** The route classes under the names the navigation graph gives them. */
typealias OrganizationRoute = HomeTabContent
typealias CustomersTabRoute = CustomerProfileRoute
typealias BackButtonScreen = BackButtonRoute

/** The model balance route as the graph builds it, with the title its screen shows itself. */
@Suppress("UNUSED_PARAMETER")
fun PlaceholderContent(navController: NavController, titleText: String) = PlaceholderContent(navController)

/** The app center route as the graph builds it: [home] is the route it stands on (its tab). */
fun RouteKeyContent(navController: NavController, home: String, unused: Unit = Unit) = RouteKeyContent(navController, home)

/**
 * The industry module's customer home (a composable lambda of back and open-customer, held as the
 * Function4 it is compiled to), drawn as the customer routes call it.
 */
@Composable
operator fun Function4<*, *, *, *, *>.invoke(onBack: () -> Unit, onOpenCustomer: (String) -> Unit) {
    slot<Function4<Any?, Any?, Any?, Any?, Any?>>(this).invoke(onBack, onOpenCustomer, currentComposer, 0)
}

/** The industry module's customer detail (customer id, open its follow-up, back), as the detail route calls it. */
@Composable
operator fun Function5<*, *, *, *, *, *>.invoke(customerId: String, follow: Boolean, onBack: () -> Unit) {
    slot<Function5<Any?, Any?, Any?, Any?, Any?, Any?>>(this).invoke(customerId, follow, onBack, currentComposer, 0)
}

/** The chat route's arguments: the conversation id, and its title (optional). */
fun getNavArguments(): List<NamedNavArgument> = listOf(
    navArgument("conversationId") { type = NavType.StringType },
    navArgument("name") {
        type = NavType.StringType
        nullable = true
        defaultValue = null
    },
)

/** Whether the screen shown is the destination [pattern] (a route as the graph registers it). */
@Composable
fun NavHostController.isChatDestination(pattern: String): Boolean =
    currentBackStackEntryAsState().value?.destination?.route == pattern

/** 菜单栏管理, the decompiled screen called as the Kotlin composable its route calls. */
@Composable
fun MenuManageScreen(onBack: () -> Unit) = MenuManageScreenKt.MenuManageScreen(onBack, currentComposer, 0)

/**
 * A destination whose body builds the route class that draws it (the navigation graph's form):
 * the class is built and drawn through its render function.
 */
fun NavGraphBuilder.composable(
    route: String,
    arguments: List<NamedNavArgument> = emptyList(),
    content: @Composable AnimatedContentScope.(NavBackStackEntry) -> Any?,
) = destination(route, arguments) { entry -> drawRoute(content(entry), entry) }

@Composable
private fun AnimatedContentScope.drawRoute(route: Any?, entry: NavBackStackEntry) {
    when (route) {
        is ChatNavigationRoute -> route.renderChatList(this, entry)
        is ChatRouteContent -> route(this, entry)
        is RouteKeyContent -> route(this, entry)
        is SettingsContent -> route(this, entry)
        is BackActionContent -> route(this, entry)
        is TopBarContent -> route(this, entry)
        is PlaceholderContent -> route(this, entry)
        is SectionContent -> route(this, entry)
        is FooterContent -> route(this, entry)
        is HomeTabContent -> route.renderContent(this, entry)
        is CustomerProfileRoute -> route.renderCustomerProfile(this, entry)
        is BackButtonRoute -> route.renderBackButton(this, entry)
        is ActionButtonRoute -> route.renderActionButton(this, entry)
        is FollowRoute -> route.renderFollowControl(this, entry)
        is CustomerScreenRoute -> route.renderCustomerScreen(this, entry)
        is CallRoute -> route.renderCallScreen(this, entry)
        is ChatInfoRoute -> route.renderChatInfoScreen(this, entry)
        is ChatRoute -> route.renderChatScreen(this, entry)
        is WorkRoute -> route.renderContent(this, entry)
        is WorkMenuRoute -> route.renderContent(this, entry)
    }
}
