/*
 * Renders the portrait tab as info fields: gender, birthday, a read-only consumption level, then
 * one field per template custom field. Editable fields hand onEdit an EditState with the field
 * key, label and current raw value.
 */
package app.customer.detail

import androidx.compose.runtime.Composable
import app.workcenter.ui.getNumber
import app.workcenter.ui.getObjectList
import app.workcenter.ui.getString
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull

/** 人群画像 Tab */
class PortraitTabContent(
    private val customer: JsonObject,
    private val memberLevel: JsonObject?,
    private val template: JsonObject,
    private val customValues: JsonObject,
    private val onEdit: (EditState) -> Unit,
) {
    @Composable
    fun renderPortrait() {
        val c = customer
        val gender = normalizeText(getString(c, "gender"))
        // The displayed gender goes through normalizeText, while the edit state gets the raw
        // stored value plus three fixed choices.
        infoField("性别", gender, true) {
            onEdit(
                EditState("gender", "性别", getString(c, "gender"), listOf("" to "未填", "female" to "女", "male" to "男")),
            )
        }
        val birthday = getString(c, "birthday")
        infoField("生日", birthday, true) {
            onEdit(EditState("birthday", "生日（如 1990-05-20）", getString(c, "birthday")))
        }
        // 消费级别
        infoField(
            "消费级别",
            memberLevel?.let {
                // accumulated_fen is divided by 100 and printed with no decimals, so 12345 shows
                // as 123 元. A null memberLevel leaves the value empty.
                getString(it, "level_label") + " · 累计 " + "%.0f".format(getNumber(it, "accumulated_fen") / 100.0) + " 元"
            } ?: "",
        )
        // Each custom value is looked up by the field's name; a missing, non-primitive or JSON
        // null value becomes an empty string.
        getObjectList(template, "custom_fields").forEach { field ->
            val v = (customValues[getString(field, "name")] as? JsonPrimitive)?.contentOrNull ?: ""
            infoField(
                getString(field, "label"),
                v,
                true,
                onTap = { onEdit(EditState(getString(field, "name"), getString(field, "label"), v, custom = true)) },
            )
        }
    }
}
