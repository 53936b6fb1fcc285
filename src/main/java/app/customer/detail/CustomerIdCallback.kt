/*
 * Wraps a record as a no-argument callback that hands its customer_id to onCustomerId.
 */
package app.customer.detail

import kotlinx.serialization.json.JsonObject
import app.workcenter.ui.string

/**
 * 以记录中的 customer_id 调用 onCustomerId。
 */
class CustomerIdCallback(
    private val onCustomerId: (String) -> Unit,
    private val record: JsonObject
) : () -> Unit {
    override fun invoke() {
        // The id is read from record on every call.
        onCustomerId(string(record, "customer_id"))
    }
}
