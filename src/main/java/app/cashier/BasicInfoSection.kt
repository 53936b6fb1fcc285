/*
 * Renders an order's basic details as one titled section of key/value rows inside a lazy list
 * item, reading each value from the order JSON. Blank fields are replaced by fallback labels, and
 * the remark row is left out entirely when the remark is blank.
 */
package app.cashier

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.workcenter.ui.getNumber
import app.workcenter.ui.getString
import kotlinx.serialization.json.JsonObject

class BasicInfoSection(private val order: JsonObject) {
    @Composable
    fun LazyItemScope.renderBasicInfoSection() {
        showSection("基础信息") {
            val name = order.getString("customer_name").ifBlank { "散客" }
            val phone = order.getString("customer_phone").ifBlank { "" }
            // The phone is joined after a middle dot only when present, so a name with a phone
            // reads "name · phone" and a name without one shows just the name.
            showKeyValue("顾客", if (phone.isNotBlank()) "$name · $phone" else name)
            // Room and device share one row; a non-blank device id is shown as "#" plus the result
            // of c3.z_2.Z0(id, 4), otherwise a no-device label.
            showKeyValue(
                "房间 / 设备",
                "${order.getString("room_no").ifBlank { "未指定房间" }} / ${
                    order.getString("device_id").takeIf { it.isNotBlank() }?.let { "#" + c3.z_2.Z0(it, 4) }
                    ?: "未指定设备"
                }",
            )
            // Any source other than exactly "miniapp", including a blank one, is labelled as the
            // cashier desk.
            showKeyValue("订单来源", if (order.getString("source") == "miniapp") "小程序" else "收银台")
            showKeyValue("开单时间", formatTimestamp(order.getNumber("created_at")))
            showKeyValue("结账时间", formatTimestamp(order.getNumber("settled_at")))
            if (order.getString("remark").isNotBlank()) showKeyValue("订单备注", order.getString("remark"))
        }
    }
}
