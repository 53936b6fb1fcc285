/*
 * Wraps the basic-information card in a CardBlock as a lazy list item, forwarding profile, status
 * and edit flag unchanged and using the block's receiver as column scope.
 */
package app.workcenter.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.workcenter.admin.CardBlock
import kotlinx.serialization.json.JsonObject

class BasicInfoItemContent(
    private val profile: JsonObject,
    private val status: String,
    private val state: androidx.compose.runtime.MutableState<Boolean>,
) {
    @Composable

    fun content(item: LazyItemScope) {
        CardBlock {
            BasicInfoCardContent(profile, status, state).content(this)
        }
    }
}
