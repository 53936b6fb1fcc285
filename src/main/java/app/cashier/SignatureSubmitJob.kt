/*
 * Sends an order's signature as a "sign" action. The payload holds the Base64 image and
 * customer_name as the signer. It goes, with the shared error, message and page state, to
 * postOrderAction, and then the submitting flag is cleared.
 */
package app.cashier

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import app.workcenter.ui.getString
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject

internal suspend fun submitSignature(
    signatureImage: String,
    order: JsonObject,
    errorText: MutableState<String?>,
    orderNo: String,
    orderId: String,
    onSuccess: () -> Unit,
    messageState: MutableState<String?>,
    pageIndex: MutableIntState,
    submitting: MutableState<Boolean>,
) {
    val payload = buildJsonObject {
        put("signature_image", JsonPrimitive(signatureImage))
        put("signer_name", JsonPrimitive(order.getString("customer_name")))
    }

    postOrderAction(errorText, orderNo, orderId, onSuccess, messageState, pageIndex, "sign", payload, "签单完成，订单已结账")
    // This runs only after postOrderAction returns; if that call throws, the flag stays set.
    submitting.setDialogFlag(false)
}
