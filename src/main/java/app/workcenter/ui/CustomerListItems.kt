/*
 * Draws the footer item of a customer lazy list, choosing one of four states from shared
 * ValueHolder values: a spinner while loading, a load-more button while the list holds fewer items
 * than the count read from pageNumber, an empty-list message, or a line showing that total. Each
 * value is read through a helper function when the item is drawn. The button passes every holder
 * to the companion's loadMoreCustomers, which forwards them to loadCustomerPage.
 */
package app.workcenter.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.CoroutineScope

private class CustomerListItems(private val scope: CoroutineScope, private val loadingFlag: ValueHolder, private val tagList: ValueHolder, private val pageNumber: ValueHolder, private val searchInput: ValueHolder, private val ownerFilter: ValueHolder, private val tabIndex: ValueHolder, private val subtitle: ValueHolder, private val tagState: ValueHolder) {
    @Composable
    fun LazyItemScope.drawCustomerListItem() {
        // Branch order matters. Loading is checked first, so the button is hidden while a page is
        // being fetched. The empty message is reached only when the list already holds at least as
        // many items as the count, for example 0 items with a count of 0.
        when {
                            readLoadingFlag(loadingFlag) -> {
                                Row(
                                    modifier = Modifier.fillMaxWidth().padding(16.dp),
                                    verticalAlignment = Alignment.CenterVertically,
                                ) {
                                    CircularProgressIndicator(modifier = Modifier.size(20.dp), strokeWidth = 2.dp)
                                }
                            }

                            // Compares the items held with the count. For example, 20 held of 57
                            // gives a button labelled 加载更多（20/57）.
                            readTagListValue(tagList).size < readPageNumber(pageNumber) -> {
                                TextButton(
                                    onClick = {
                                        CustomerListItems.Companion.loadMoreCustomers(
                                            scope,
                                            loadingFlag,
                                            searchInput,
                                            ownerFilter,
                                            tabIndex,
                                            subtitle,
                                            tagState,
                                            tagList,
                                            pageNumber,
                                        )
                                    },
                                    modifier = Modifier.fillMaxWidth(),
                                ) {
                                    Text("加载更多（${readTagListValue(tagList).size}/${readPageNumber(pageNumber)}）")
                                }
                            }

                            readTagListValue(tagList).isEmpty() -> {
                                Text(
                                    "没有找到客户",
                                    modifier = Modifier.padding(24.dp),
                                    color = mutedTextColor(),
                                )
                            }

                            else -> {
                                // Reached only when the list is non-empty and holds at least the
                                // count, so every counted customer is already listed.
                                Text(
                                    "共 ${readPageNumber(pageNumber)} 位客户",
                                    modifier = Modifier.fillMaxWidth().padding(8.dp),
                                    color = mutedTextColor(),
                                    fontSize = 12.sp,
                                )
                            }
                        }
    }

    companion object {
        fun loadMoreCustomers(scope: CoroutineScope, loadingFlag: ValueHolder, searchInput: ValueHolder, ownerFilter: ValueHolder, tabIndex: ValueHolder, subtitle: ValueHolder, tagState: ValueHolder, tagList: ValueHolder, pageNumber: ValueHolder) {
            // Passes the same holders to loadCustomerPage unchanged, with false as its final
            // argument.
            loadCustomerPage(scope, loadingFlag, searchInput, ownerFilter, tabIndex, subtitle, tagState, tagList, pageNumber, false)
        }
    }
}
