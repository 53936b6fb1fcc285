/*
 * Adapts resetDetail to a no-argument callback, passing the held detail state and customer object
 * on each call.
 */
package app.customer.detail

import androidx.compose.runtime.MutableState
import kotlinx.serialization.json.JsonObject

class ReloadFollowAction(
    private val customer: JsonObject,
    private val detail: MutableState<JsonObject?>
) : () -> Unit {
    override fun invoke() {
        resetDetail(detail, customer)
    }
}
