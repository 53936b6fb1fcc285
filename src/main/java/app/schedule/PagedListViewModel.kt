/*
 * Holds Compose-observable paging state and fills it by calling the injected fetcher inside the
 * given scope. refresh and reload both load page 1 and replace the list. loadNextPage appends page
 * currentPage + 1, but only while fewer items are held than totalCount. The isLoading flag gates
 * every load, so an overlapping request is dropped rather than queued.
 */
package app.schedule

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.garmevex.work.core.ServiceLocator
import com.garmevex.work.core.net.ApiClient
import com.garmevex.work.core.net.userMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonObject

/** 分页列表状态：按页加载，支持刷新与加载下一页 */
class PagedListViewModel(
    private val scope: CoroutineScope,
    var fetcher: suspend (page: Int) -> Pair<List<JsonObject>, Int>
) {
    var items by mutableStateOf(listOf<JsonObject>())
    var totalCount by mutableStateOf(0)
    var currentPage by mutableStateOf(0)
    var isLoading by mutableStateOf(false)
    var errorMessage by mutableStateOf<String?>(null)
    var isInitialized by mutableStateOf(false)
    private val retryAction = mutableStateOf<(() -> Unit)?>(null)

    fun loadPage(page: Int, replace: Boolean) {
        // Ignores calls while a load is running, from the call on (not only once its coroutine runs).
        if (isLoading) return
        isLoading = true
        scope.launch {
            errorMessage = null
            try {
                val (newItems, total) = fetcher(page)
                // Appending assumes pages arrive in order; for example, with 20 items held and a
                // 20-item page 2 returned, items becomes 40.
                items = if (replace) newItems else items + newItems
                totalCount = total
                currentPage = page
                isInitialized = true
            } catch (e: ApiClient.UnauthorizedException) {
                // An unauthorized response clears the stored token and leaves items, totalCount
                // and currentPage as they were.
                ServiceLocator.tokenStore.clear()
                errorMessage = "登录已过期"
            } catch (e: Exception) {
                errorMessage = e.userMessage()
            }
            isLoading = false
        }
    }

    fun loadNextPage() {
        // With totalCount 45 and 40 items held, the next page is requested; once 45 items are
        // held, nothing is requested.
        if (!isLoading && items.size < totalCount) {
            loadPage(currentPage + 1, replace = false)
        }
    }

    fun refresh() {
        loadPage(1, replace = true)
    }

    fun reload() = refresh()
}
