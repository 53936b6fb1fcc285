/*
 * Draws two tabs whose selection is read from and written to the shared tabIndex: index 0 is
 * labelled 发起申请, and index 1 has a label that counts the entries in request.
 */
package app.workcenter.ui

import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import app.schedule.RequestState

class ApprovalTabsContent(
    private val tabIndex: MutableIntState,
    private val request: RequestState
) {
    fun selectFirstTab(tab: MutableIntState) {
        tab.update(0)
    }

    private fun selectSecondTab(tab: MutableIntState) {
        tab.update(1)
    }

    @Composable
    fun drawTabs() {
        // A tab is selected only when tabIndex reads exactly its own index, so any other value
        // leaves both tabs unselected.
        val selected1 = tabIndex.read() == 0
        Tab(selected = selected1, onClick = { selectFirstTab(tabIndex) }, text = {
            Text("发起申请")
        })
        val selected2 = tabIndex.read() == 1
        Tab(selected = selected2, onClick = { selectSecondTab(tabIndex) }, text = {
            MyApplicationsTitle(request).drawTitle()
        })
    }
}
