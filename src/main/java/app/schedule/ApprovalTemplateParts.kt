package app.schedule

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import kotlinx.serialization.json.JsonObject

/** 审批模板: the templates and the org's members (id, name), loaded together. */
data class TemplatesData(val templates: List<JsonObject>, val members: List<Pair<String, String>>)

/** One control of an approval template: its key, type code, label, required flag, placeholder, options, note text. */
data class TemplateField(
    val key: String,
    val type: String,
    val label: String,
    val required: Boolean,
    val placeholder: String,
    val options: List<String>,
    val text: String,
)

/** One approval level of a template's flow: type (admin | users), mode (any | all), the approvers' ids. */
typealias FlowNode = NodeD

/** A flow level as the older editor names it. */
typealias AccessRule = NodeD

/** A template control as the older editor names it. */
typealias ApprovalStep = TemplateField

/** The older editor's copy of a level with any of its parts changed. */
fun NodeD.copy(type: String = this.type, mode: String = this.mode, userIds: List<String> = this.userIds): NodeD = NodeD(type, mode, userIds)

/** Opens the approver picker of the level at [index]. */
fun clearStep(pickerIndex: MutableState<Int?>, index: Int) { pickerIndex.value = index }

fun setSelectedIndex(state: MutableState<Int?>, index: Int) { state.value = index }

fun markChecked(state: MutableState<Boolean>, checked: Boolean) { state.value = checked }

/** The older template editor's state accessors, its group names and its switch row. */
object ApprovalScreens {
    fun kindState(state: MutableState<String>): String = state.value
    fun mutateKind(state: MutableState<String>, text: String) { state.value = text }
    fun fieldLabelState(state: MutableState<String>): String = state.value
    fun mutateFieldLabel(state: MutableState<String>, text: String) { state.value = text }
    fun descriptionState(state: MutableState<String>): String = state.value
    fun mutateDescription(state: MutableState<String>, text: String) { state.value = text }
    fun requiredState(state: MutableState<Boolean>): Boolean = state.value
    fun mutateRequired(state: MutableState<Boolean>, on: Boolean) { state.value = on }
    fun enabledState(state: MutableState<Boolean>): Boolean = state.value
    fun mutateEnabled(state: MutableState<Boolean>, on: Boolean) { state.value = on }
    fun membersOnlyState(state: MutableState<Boolean>): Boolean = state.value
    fun mutateMembersOnly(state: MutableState<Boolean>, on: Boolean) { state.value = on }
    fun mutateMembersPicker(state: MutableState<Boolean>, open: Boolean) { state.value = open }
    fun visibleState(state: MutableState<List<String>>): List<String> = state.value
    fun previewState(state: MutableState<JsonObject?>, template: JsonObject) { state.value = template }
    fun groups(): List<String> = groupNames

    @Composable
    fun switchLine(label: String, checked: Boolean, onChange: (Boolean) -> Unit) = SwitchLine(label, checked, onChange)
}
