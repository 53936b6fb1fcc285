/*
 * Draws a flow section from the flow and the current payload value. Reading the value here makes
 * it recompose when the payload changes.
 */
package app.customer.detail

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import kotlinx.serialization.json.JsonObject

@Composable
internal fun FlowSectionItem(flow: JsonObject, payload: MutableState<JsonObject?>) {
    FlowSection(flow, payload.value)
}
