/*
 * Renders the order's signature details, but only when the order holds a signature object;
 * otherwise nothing is drawn. The mode decides whether the skip reason or the signer is listed,
 * and the signing time is shown in both cases.
 */
package app.cashier

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.workcenter.ui.getNumber
import app.workcenter.ui.getObject
import app.workcenter.ui.getString
import kotlinx.serialization.json.JsonObject

class SignatureSection(private val order: JsonObject) {
    @Composable
    fun LazyItemScope.renderSignatureSection() {
        order.getObject("signature")?.let { signature ->
            showSection("签单信息") {
                // Any mode other than exactly "skipped" is treated as a handwritten customer
                // signature.
                if (signature.getString("mode") == "skipped") {
                    showKeyValue("签单方式", "店长跳过")
                    showKeyValue("跳过原因", signature.getString("reason"))
                } else {
                    showKeyValue("签单方式", "顾客手写签名确认")
                    // The signer row is omitted when the name is blank.
                    if (signature.getString("signer_name").isNotBlank()) {
                        showKeyValue("签名人", signature.getString("signer_name"))
                    }
                }
                showKeyValue("签单时间", formatTimestamp(signature.getNumber("signed_at")))
            }
        }
    }
}
