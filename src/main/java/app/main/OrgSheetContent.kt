/*
 * Renders the organisation switch sheet from orgState: a title, then a tip when the list is empty,
 * then a scrollable column of rows. The tip tells loading apart from a truly empty list through
 * the loaded flag. Each row gets a click handler that closes the sheet and, for a non-current
 * organisation, clears the two message states and launches OrgManager.switchTo in the given scope,
 * writing its returned message into inputText. sheetOpen, inputText and secondaryText belong to
 * the caller; this class only writes them, and the companion helpers receive them as parameters
 * instead of reading fields.
 */
package app.main

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.garmevex.work.core.net.MyOrgDto
import com.garmevex.work.core.org.OrgManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * 企业列表弹窗的内容组合:标题 + 企业行列表。点选逻辑见 [onOrgClick]/[selectOrg]。
 */
internal class OrgSheetContent(
    private val orgState: State<OrgUiState>,
    private val scope: CoroutineScope,
    private val onDismiss: () -> Unit,
    private val sheetOpen: MutableState<Boolean?>,
    private val inputText: MutableState<String?>,
    private val secondaryText: MutableState<String?>,
) {
    @Composable
    fun drawSheetContent(sheetScope: ColumnScope) {
        // The list is read once per composition and used both for the empty check and for the
        // rows.
        val rawList = readOrgState(orgState).orgs

        Column(modifier = Modifier.fillMaxWidth().navigationBarsPadding().padding(bottom = 12.dp)) {
            Text(
                "切换企业",
                modifier = Modifier.padding(horizontal = 20.dp, vertical = 4.dp),
                fontSize = 17.sp,
                fontWeight = FontWeight.Bold,
            )
            // When the list is empty the tip is drawn and the scroll column below stays empty.
            if (rawList.isEmpty()) {
                // 不静默无反馈:未加载到 → "加载中…",真加载完仍为空才判无企业
                val emptyTip = if (readOrgState(orgState).loaded) {
                    "您还没有加入任何企业"
                } else {
                    "加载中…"
                }
                Text(
                    emptyTip,
                    modifier = Modifier.padding(20.dp),
                    fontSize = 13.sp,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                )
            }
            // 企业多时可滚动
            Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
                // Each row's enabled flag is the inverse of busy, so every row is disabled at once
                // while busy is true.
                rawList.forEach { orgRow ->
                    val rowOp = !readOrgState(orgState).busy
                    // The handler is remembered per row, keyed on the row, scope and onDismiss;
                    // the three states are fixed constructor fields, so they need no key.
                    val onRowClick = remember(
                        orgRow,
                        scope,
                        onDismiss
                    ) { { onOrgClick(orgRow, scope, onDismiss, sheetOpen, inputText, secondaryText) } }
                    renderOrgItem(orgRow, rowOp, onRowClick)
                }
            }
        }
    }

    /**
     * The helpers take every state as an argument, so they depend only on what the caller passes
     * in.
     */
    private companion object {
        /**
         * 点企业行:先将 sheetOpen 置为 false;已在当前企业则只调用 onDismiss,
         * 否则清空两处提示,在 scope 中切换企业并把结果写回 inputText。
         */
        private fun onOrgClick(
            org: MyOrgDto,
            scope: CoroutineScope,
            onDismiss: () -> Unit,
            sheetOpen: MutableState<Boolean?>,
            inputText: MutableState<String?>,
            secondaryText: MutableState<String?>,
        ) {
            // Forwards all arguments unchanged; the click behaviour lives in selectOrg.
            selectOrg(org, scope, onDismiss, sheetOpen, inputText, secondaryText)
        }

        private fun selectOrg(
            org: MyOrgDto,
            scope: CoroutineScope,
            onDismiss: () -> Unit,
            sheetOpen: MutableState<Boolean?>,
            inputText: MutableState<String?>,
            secondaryText: MutableState<String?>,
        ) {
            // The sheet is closed in both branches, before any switch begins.
            writeBoolValue(sheetOpen, false)
            // Choosing the organisation that is already current calls no switch and leaves both
            // message states untouched.
            if (org.isCurrent) {
                onDismiss()
                return
            }
            // Both messages are cleared before the launch so an old result or hint is not shown
            // while the switch runs.
            writeInputText(inputText, null)
            writeTextValue(secondaryText, null)
            // launch returns at once; if scope is cancelled before switchTo returns, inputText
            // stays null.
            scope.launch {
                val targetId = org.orgId
                val msg = OrgManager.switchTo(targetId)
                // The message from switchTo is written as returned, which may be null.
                writeInputText(inputText, msg)
            }
        }
    }
}
