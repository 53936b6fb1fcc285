/*
 * Renders the customer's base-info rows by passing a label and display text to notifyStatus for
 * each field. Editable rows also get a click handler that builds an EditState and passes it to
 * onEdit, which decides how the edit is shown. Store names are looked up in storeNames, and the
 * owner name is shown as given. Role rows come from the "roles" list in roleInfo, and each user ID
 * is turned into display text by onUserTransform.
 */
package app.customer.detail

import androidx.compose.runtime.Composable
import app.workcenter.ui.formatDateTime
import app.workcenter.ui.getNumber
import app.workcenter.ui.getObjectList
import app.workcenter.ui.getString
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull

/**
 * 基础信息 Tab 内容：展示客户信息、可编辑项，
 * 以及各关联角色下的员工。
 * onEdit：点击可编辑项时回传要编辑的字段。
 */
internal class CustomerBaseInfoContent(
    private val customer: JsonObject,
    private val roleInfo: JsonObject?,
    private val onEdit: (EditState) -> Unit,
    private val storeNames: Map<String, String>,
    private val ownerName: String,
    private val onUserTransform: (String) -> CharSequence,
) {
    @Composable
    fun drawBaseInfo() {
        // The edit dialogs for name, code and phone start from the value currently stored under
        // the same key.
        notifyStatus("姓名", getString(customer, "name"), editable = true) {
            onEdit(
                EditState(
                    key = "name",
                    label = "姓名",
                    initial = getString(customer, "name"),
                ),
            )
        }
        notifyStatus("编号", getString(customer, "code"), editable = true) {
            onEdit(
                EditState(
                    key = "code",
                    label = "编号",
                    initial = getString(customer, "code"),
                ),
            )
        }
        notifyStatus(
            "手机号",
            getString(customer, "phone"),
            editable = true,
        ) {
            onEdit(EditState("phone", "手机号", getString(customer, "phone")))
        }
        // The ID-card edit always starts with an empty initial value, not the stored one.
        notifyStatus("身份证", getString(customer, "id_card"), editable = true) {
            onEdit(
                EditState(
                    key = "id_card",
                    label = "身份证",
                    initial = "",
                ),
            )
        }
        // The row shows the normalizeText form of the source, but the edit starts from the raw
        // stored string.
        notifyStatus(
            "客户来源",
            normalizeText(getString(customer, "source")),
            editable = true,
        ) {
            onEdit(EditState("source", "客户来源", getString(customer, "source")))
        }
        // Only a positive created_at is formatted; zero or a negative value leaves the row text
        // empty.
        val created = getNumber(customer, "created_at").takeIf { it.toDouble() > 0.0 }
        notifyStatus("添加时间", created?.let { formatDateTime(it.toDouble()) } ?: "")
        // 所属门店：按门店 ID 查名称，查不到时显示 ID。
        val storeId = getString(customer, "store_id")
        // A blank store_id shows nothing, and an ID missing from storeNames shows as itself. For
        // example, "s9" with no entry displays "s9".
        val storeName = if (storeId.isBlank()) "" else storeNames[storeId] ?: storeId
        notifyStatus("所属门店", storeName)
        notifyStatus(
            "客户等级",
            getString(customer, "level"),
            editable = true,
        ) {
            onEdit(
                EditState(
                    key = "level",
                    label = "客户等级",
                    initial = getString(customer, "level"),
                ),
            )
        }
        // 顾客状态：正常 / 停止服务，可切换。
        val serviceStopped = getString(customer, "service_status") == "stopped"
        // Any service_status other than exactly "stopped" displays 正常. The edit's initial value is
        // therefore normalized to one of the two option keys, "normal" or "stopped".
        notifyStatus(
            "顾客状态",
            if (serviceStopped) "停止服务" else "正常",
            editable = true,
        ) {
            onEdit(
                EditState(
                    key = "service_status",
                    label = "顾客状态",
                    initial = if (serviceStopped) "stopped" else "normal",
                    options = mapOf("normal" to "正常", "stopped" to "停止服务"),
                ),
            )
        }
        // This row has no click handler, so it stays read-only.
        notifyStatus("归属员工", ownerName)

        // 关联角色：每个角色列出其关联的员工，无人时显示“待分配”。
        roleInfo?.let { getObjectList(it, "roles") }?.forEach { role ->
            val userIds = (role["user_ids"] as? JsonArray)?.mapNotNull { (it as? JsonPrimitive)?.contentOrNull }.orEmpty()
            // Non-primitive and JSON-null entries are dropped, so a missing or non-array user_ids
            // shows 待分配. For example, ["u1","u2"] shows the transformed "u1" and "u2" joined by 、.
            // If roleInfo is null, no role rows appear.
            notifyStatus("关联" + getString(role, "label"), if (userIds.isEmpty()) "待分配" else userIds.joinToString("、") { onUserTransform(it) })
        }
      
    }
}
