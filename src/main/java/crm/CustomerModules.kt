/*
 * Placeholder so the company grid compiles on this branch: the customer modules an industry adds
 * to the grid (entries and their screens) are the customer issue's (its own crm/CustomerModules.kt,
 * over IndustryModule, replaces this file when both are merged). Here no module adds anything.
 */
package crm

import androidx.compose.runtime.Composable

object CustomerModules {
    class Entry(val route: String, val title: String, val subtitle: String)

    val entries: List<Entry> get() = emptyList()

    @Composable
    fun Screen(route: String, back: () -> Unit) {
    }
}
