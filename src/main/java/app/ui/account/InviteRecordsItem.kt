/*
 * Wraps the invite record rows in a full-width Card so they form one lazy-list item, passing the
 * Card's own ColumnScope as `this` when invoking InviteRecordColumn.
 */
package app.ui.account

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class InviteRecordsItem(
    private val records: PromoInviteList,
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        Card(modifier = Modifier.fillMaxWidth()) {
            InviteRecordColumn(records = records)(this)
        }
    }
}
