/*
 * The customer list's cache and the call forms the work-center customer screens use:
 * CustomerListCache (over WorkCenterState, which holds the same paging cache), the customer query
 * with its owner scope named view, the follow-up save by type and content, and the lowercase
 * names app/main's routes call the two screens by.
 */
package app.workcenter.ui

import androidx.compose.runtime.Composable
import com.garmevex.work.core.net.YsdApi
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/** The unfiltered customer list of [orgId] as last loaded, kept in WorkCenterState. */
object CustomerListCache {
    var orgId: String = ""

    @Suppress("UNCHECKED_CAST")
    var customers: List<JsonObject>
        get() = WorkCenterState.items as List<JsonObject>
        set(value) { WorkCenterState.items = value }

    var total: Int
        get() = WorkCenterState.totalCount
        set(value) { WorkCenterState.totalCount = value }

    var page: Int
        get() = WorkCenterState.pageNumber
        set(value) { WorkCenterState.pageNumber = value }

    var loadedAt: Long
        get() = WorkCenterState.lastRefreshTime
        set(value) { WorkCenterState.lastRefreshTime = value }
}

/** The customer query with the owner scope (all / self / pool) named view. */
suspend fun YsdApi.customers(orgId: String, search: String?, page: Int, view: String?, lifecycleState: String?): JsonObject =
    customers(orgId, search, page, 30, view, lifecycleState)

/** Adds an activity of [type] with [content] to the customer. */
suspend fun YsdApi.createCustomerActivity(orgId: String, customerId: String, type: String, content: String): JsonObject =
    addCustomerActivity(orgId, customerId, JsonObject(mapOf("type" to JsonPrimitive(type), "content" to JsonPrimitive(content))))

@Composable
fun customerListScreen(onBack: () -> Unit, onOpenCustomer: (String) -> Unit) = CustomerListScreen(onBack, onOpenCustomer)

@Composable
fun customerDetailScreen(customerId: String, openFollow: Boolean, onBack: () -> Unit) = CustomerDetailScreen(customerId, openFollow, onBack)
