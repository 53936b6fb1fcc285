/*
 * Lays out the promotion page as one lazy column. It holds the overview, invite, balance and tab
 * cards, followed by the records of the selected tab. The tab index and both dialog flags are
 * remembered here and handed to the cards, so those cards can switch tabs or open a dialog.
 * Dialogs are drawn outside the column whenever their flag is true. A successful withdrawal closes
 * its dialog and increments reloadCount, the counter owned by the caller.
 */
package app.ui.account

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp

/**
 * 推广页：概览、余额与按标签切换的记录列表，以及升级与提现弹窗。
 */
@Composable
fun PromotionScreen(reloadCount: MutableState<Int>, data: PromoPageData) {
    val dto = data.overview
    val context = LocalContext.current
    // Selected record tab: 0 shows invites, 1 shows commissions and any other value shows
    // withdrawals.
    val tab = remember { mutableStateOf(0) }
    val showUpgradeDialog = remember { mutableStateOf(false) }
    val showWithdrawDialog = remember { mutableStateOf(false) }

    // The level colour is worked out once per composition and passed only to the overview card.
    val tierColor = resolveTierColor(dto.promoLevel)

    LazyColumn(
        modifier = Modifier
            .fillMaxSize(),
        contentPadding = PaddingValues(14.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        item { PromoOverviewCard(dto = dto, tierColor = tierColor, showUpgradeDialog = showUpgradeDialog) }
        item { PromoInviteCard(dto = dto, context = context) }
        item { PromoBalanceCard(dto = dto, showWithdrawDialog = showWithdrawDialog) }
        item { PromoRecordTabs(tab = tab) }
        // 按当前标签展示对应记录，无记录时显示空提示
        when (tab.value) {
            0 -> if (data.invites.isEmpty()) {
                item { InviteRecordsEmpty() }
            } else {
                // The whole list goes into the column as one item, not as one item per record.
                item { InviteRecordList(data.invites) }
            }
            1 -> if (data.commissions.isEmpty()) {
                item { CommissionRecordsEmpty() }
            } else {
                item { CommissionRecordList(data.commissions) }
            }
            else -> if (data.withdrawals.isEmpty()) {
                item { WithdrawRecordsEmpty() }
            } else {
                item { WithdrawRecordList(data.withdrawals) }
            }
        }
    }

    if (showUpgradeDialog.value) {
        UpgradeDialog(onDismiss = {
            showUpgradeDialog.value = false
        })
    }

    if (showWithdrawDialog.value) {
        // The dialog is given the balance from the currently loaded overview, not a fresh copy.
        WithdrawDialog(
            balanceFen = dto.balanceFen,
            onDismiss = { showWithdrawDialog.value = false },
            onSuccess = {
                showWithdrawDialog.value = false
                reloadCount.value += 1
            },
        )
    }
}
