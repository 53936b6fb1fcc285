/*
 * Wraps the department card in a CardBlock as a lazy list item, passing the nullable profile
 * through unchanged.
 */
package app.workcenter.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.workcenter.admin.CardBlock
import kotlinx.serialization.json.JsonObject

class DepartmentItemContent(
    private val profile: JsonObject?,
) {
    @Composable

    fun content(item: LazyItemScope) {
        CardBlock {
            DepartmentCardContent(profile).content(this)
        }
    }
}
