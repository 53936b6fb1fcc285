/*
 * Renders a paged list of JSON rows in Compose and creates the pager object that feeds it.
 * rememberPager keeps one PagedListViewModel per key, launches its work in the composition's
 * coroutine scope, swaps in the latest fetch lambda on every recomposition and refreshes each new
 * instance once. PagerList reads the pager's state on each recomposition: while it is not
 * initialized it shows a spinner or the error with a retry button; after that it shows either the
 * empty text or a LazyColumn with a status footer.
 */
package app.schedule

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.serialization.json.JsonObject

/**
 * 分页的懒加载列表。
 *
 * 用法：
 *   val pager = rememberPager(key) { page -> repo.myList(page) }
 *   PagerList(pager, keyOf = { it.field("id") }, row = { item -> MyRow(item) })
 *
 * 特性：
 *   - 首次加载中显示进度，失败时显示错误信息与重试按钮
 *   - 空状态提示
 *   - 底部“加载更多”按钮
 *   - 总数显示
 */
@Composable
fun PagerList(
    pager: PagedListViewModel,
    emptyText: String = "暂无数据",
    keyOf: (JsonObject) -> Any,
    row: @Composable (JsonObject) -> Unit,
) {

    when {
        // While not initialized, a non-null errorMessage replaces the spinner; errorMessage is not
        // shown in the other two branches.
        !pager.isInitialized -> Box(
            Modifier.fillMaxSize(), contentAlignment = Alignment.Center,
        ) {
            // Copied into a local so the null check smart-casts for the Text call below.
            val errorMessage = pager.errorMessage
            if (errorMessage != null) {
                Column(
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Text(
                        errorMessage, fontSize = 13.sp,
                        color = MaterialTheme.colorScheme.error,
                    )
                    TextButton(onClick = { pager.refresh() }) { Text("重试") }
                }
            } else {
                CircularProgressIndicator(
                    modifier = Modifier.size(28.dp), strokeWidth = 2.dp,
                )
            }
        }
        // Reached only after initialization, so an empty list means the loaded data has no rows,
        // not that loading is still pending.
        pager.items.isEmpty() -> Box(
            Modifier.fillMaxSize(), contentAlignment = Alignment.Center,
        ) {
            Text(
                emptyText, fontSize = 13.sp,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
            )
        }
        else -> LazyColumn(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.spacedBy(0.dp),
        ) {
            // keyOf must give each row a distinct key, because LazyColumn throws on duplicate
            // keys.
            items(pager.items, key = { keyOf(it) }) { item -> row(item) }
            // 列表末尾：加载中 / 加载更多 / 总数
            item {
                when {
                    // Loading is checked first, so the load-more button is hidden while a fetch is
                    // running.
                    pager.isLoading -> Row(
                        modifier = Modifier.fillMaxWidth().padding(16.dp),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        CircularProgressIndicator(modifier = Modifier.size(20.dp), strokeWidth = 2.dp)
                    }
                    // For example, 20 loaded of 45 shows 加载更多（20/45）; once the size reaches
                    // totalCount, the total is shown instead.
                    pager.items.size < pager.totalCount -> TextButton(
                        onClick = { pager.loadNextPage() },
                        modifier = Modifier.fillMaxWidth(),
                    ) { Text("加载更多（${pager.items.size}/${pager.totalCount}）") }
                    else -> Text(
                        "共 ${pager.totalCount} 条",
                        modifier = Modifier.fillMaxWidth().padding(12.dp),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        fontSize = 11.sp,
                    )
                }
            }
        }
    }
}

/** 在 Composable 中创建一个分页列表（自动首次加载）。 */
@Composable
fun rememberPager(
    key: Any?,
    fetch: suspend (page: Int) -> Pair<List<JsonObject>, Int>,
): PagedListViewModel {
    // This scope is cancelled when rememberPager leaves the composition, which stops work the
    // pager launched in it.
    val scope = rememberCoroutineScope()
    // A new pager is built only when key changes; otherwise the same instance survives
    // recompositions.
    val pager = remember(key) {
        PagedListViewModel(scope, fetch)
    }
    // Reassigned on every recomposition so later fetches use the newest lambda and the values it
    // captures.
    pager.fetcher = fetch
    // Keyed on pager, so this refresh runs once per instance: on first composition and after each
    // key change.
    LaunchedEffect(pager) { pager.refresh() }
    return pager
}
