/*
 * The customer screens' server calls that their pieces call by name: the new customer's save,
 * claim and abandon, the follow-up save behind the customer's follow dialog, the mark-done
 * runner, the detail's loader (its six parts as JSON text) and the org id; and the small readers
 * and writers the save pieces hand their state holders to (each reads or writes the holder it is
 * given, whatever the holder is named at the call).
 */
package app.customer.detail

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import app.schedule.AttendanceApi
import app.schedule.jsonObjectOf
import app.workcenter.ui.getString
import com.garmevex.work.core.net.userMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import retrofit2.HttpException

/** The current org's id (empty when there is none). */
internal fun loadDefault(): String = AttendanceApi.currentOrgId()

internal fun customersPath(): String = "api/crm/orgs/${loadDefault()}/customers"

/** JSON text as an object; anything else reads as an empty object. */
internal fun parseObject(text: String?): JsonObject =
    runCatching { Json.parseToJsonElement(text.orEmpty()) as JsonObject }.getOrNull() ?: JsonObject(emptyMap())

@Suppress("UNCHECKED_CAST")
private fun MutableState<*>.put(value: Any?) {
    (this as MutableState<Any?>).value = value
}

/**
 * Loads the customer's detail into its six holders as JSON text: the profile, the activities,
 * the plans, the orders, the archive and the photos. Each part loads on its own; one that fails
 * keeps what its holder had.
 */
internal suspend fun loadCustomerSummary(
    customerId: String,
    profile: MutableState<*>,
    activities: MutableState<*>,
    plans: MutableState<*>,
    orders: MutableState<*>,
    archive: MutableState<*>,
    photos: MutableState<*>,
) {
    val base = "${customersPath()}/$customerId"
    for ((state, part) in listOf(profile to "profile", activities to "activities", plans to "plans", orders to "orders", archive to "archive", photos to "photos")) {
        runCatching { AttendanceApi.get("$base/$part") }.onSuccess { state.put(it.toString()) }
    }
}

// ─── The new customer, claim and abandon ────────────────────────────────────────────────────────

/**
 * Saves the 新建客户 form: name, phone, code (blank: the server gives one), gender, birthday,
 * source and remark. On success the dialog closes and [flagState] takes the new customer's id,
 * which reloads the list; a failure is shown in [tagState]. [selectionState] (saving) ends false.
 * The form's other holders are not sent.
 */
@Suppress("UNUSED_PARAMETER")
internal suspend fun SaveCustomerCoroutine(
    nameState: MutableState<String>,
    phoneState: MutableState<String>,
    codeState: MutableState<String>,
    genderState: MutableState<String>,
    birthdayState: MutableState<String>,
    sourceState: MutableState<String>,
    remarkState: MutableState<String>,
    dialogState: MutableState<Boolean>,
    scope: CoroutineScope,
    emailState: MutableState<String>,
    ownerState: MutableState<String>,
    statusState: MutableState<String>,
    sortKeyState: MutableState<String>,
    sortOrderState: MutableState<String>,
    roleState: MutableState<String>,
    optionState: MutableState<String>,
    selectedOptionState: MutableState<String>,
    searchState: MutableState<String>,
    pageState: MutableState<String>,
    pickerState: MutableState<String>,
    flagState: MutableState<String>,
    tagState: MutableState<String?>,
    selectionState: MutableState<Boolean>,
) {
    try {
        val created = AttendanceApi.post(
            customersPath(),
            jsonObjectOf(
                "name" to nameState.value.trim(),
                "phone" to phoneState.value.trim(),
                "code" to codeState.value.trim(),
                "gender" to genderState.value,
                "birthday" to birthdayState.value.trim(),
                "source" to sourceState.value,
                "note" to remarkState.value.trim(),
            ),
        )
        flagState.value = created.getString("customer_id")
        dialogState.value = false
    } catch (e: HttpException) {
        tagState.value = if (e.code() == 403) "没有新建客户的权限" else "保存失败：" + userMessage(e)
    } catch (e: Exception) {
        tagState.value = "保存失败：" + userMessage(e)
    }
    selectionState.value = false
}

/**
 * Claims ([action] "claim") or abandons ("abandon") one customer: its id is in [inFlight] while
 * the call runs; then [message] tells the outcome ([failure] on error) and [reload] counts up.
 */
private fun customerAction(
    scope: CoroutineScope,
    customerId: String,
    action: String,
    done: String,
    reload: MutableState<Int?>,
    message: MutableState<String>,
    failure: MutableState<String>,
    inFlight: MutableState<List<String>>,
) {
    if (customerId in inFlight.value) return
    inFlight.value = inFlight.value + customerId
    scope.launch {
        try {
            AttendanceApi.post("${customersPath()}/$customerId/$action")
            failure.value = ""
            message.value = done
            reload.value = (reload.value ?: 0) + 1
        } catch (e: Exception) {
            failure.value = "操作失败：" + userMessage(e)
        }
        inFlight.value = inFlight.value - customerId
    }
}

/** 领取: takes a customer of the pool into the current user's hands. */
@Suppress("UNUSED_PARAMETER")
internal class ClaimAction(
    private val customerId: String,
    private val item: JsonObject,
    private val scope: CoroutineScope,
    private val reload: MutableState<Int?>,
    pendingLevel: MutableState<Int?>,
    pendingStage: MutableState<Int?>,
    private val message: MutableState<String>,
    private val failure: MutableState<String>,
    pendingTagIds: MutableState<Set<String>>,
    dialogOpen: MutableState<Boolean>,
    confirmOpen: MutableState<Boolean>,
    busy: MutableState<Boolean>,
    checkedState: MutableState<Boolean>,
    editing: MutableState<Boolean>,
    private val inFlight: MutableState<List<String>>,
    selectedIds: MutableState<Set<String>>,
) : () -> Unit {
    override fun invoke() = customerAction(scope, customerId, "claim", "已领取「${item.getString("name")}」", reload, message, failure, inFlight)
}

/** 放弃: puts one of the current user's customers back into the pool. */
@Suppress("UNUSED_PARAMETER")
internal class AbandonAction(
    private val customerId: String,
    private val item: JsonObject,
    private val scope: CoroutineScope,
    private val reload: MutableState<Int?>,
    pendingLevel: MutableState<Int?>,
    pendingStage: MutableState<Int?>,
    private val message: MutableState<String>,
    private val failure: MutableState<String>,
    pendingTagIds: MutableState<Set<String>>,
    dialogOpen: MutableState<Boolean>,
    confirmOpen: MutableState<Boolean>,
    busy: MutableState<Boolean>,
    checkedState: MutableState<Boolean>,
    editing: MutableState<Boolean>,
    private val inFlight: MutableState<List<String>>,
    selectedIds: MutableState<Set<String>>,
) : () -> Unit {
    override fun invoke() = customerAction(scope, customerId, "abandon", "已放弃「${item.getString("name")}」，客户回到公共池", reload, message, failure, inFlight)
}

/** Calls [onInvoke] with the row's customer id. */
internal class InvokeWithArgAction(private val onInvoke: (String) -> Unit, private val customerId: String) : () -> Unit {
    override fun invoke() = onInvoke(customerId)
}

/** The org's customer levels (code -> label), loaded by the customer list. */
internal object CustomerLevels {
    @Volatile
    var labels: Map<String, String> = emptyMap()
}

/** A level's label; [version] counts the level loads, so a row reading it redraws after one. */
internal class LevelLabelFunction(private val version: MutableState<Int>) : (String) -> String {
    override fun invoke(level: String): String {
        version.value
        return CustomerLevels.labels[level] ?: level
    }
}

// ─── Follow-ups ─────────────────────────────────────────────────────────────────────────────────

/**
 * Saves a follow-up for the customer through SaveFollowRecord: a new one on the customer's
 * activities, or, when [customer] is a follow record (it has a log_id), that record's edit.
 * Throws with the reason when the save fails.
 */
internal suspend fun createCustomerFollowLog(
    customer: JsonObject,
    customerId: String,
    method: String,
    content: String,
    result: String?,
    nextVisitAt: Double?,
) {
    val status = mutableStateOf("")
    var saved = false
    SaveFollowRecord(
        customer.takeIf { it.getString("log_id").isNotBlank() },
        { saved = true },
        mutableStateOf(content),
        mutableStateOf(method),
        mutableStateOf(result.orEmpty()),
        mutableStateOf<Number?>(nextVisitAt),
        mutableStateOf(customerId),
        status,
        mutableStateOf(true),
    )
    if (!saved) throw IllegalStateException(status.value.ifBlank { "保存失败" })
}

/**
 * Runs a follow record's call in [scope] with the org id; afterwards [message] tells the outcome
 * and, after a success, [reload] counts up (the list loads again on it). The other holders are
 * the record list's and are not touched.
 */
@Suppress("UNUSED_PARAMETER")
internal fun runRecordRequest(
    scope: CoroutineScope,
    message: MutableState<Any?>,
    reload: MutableState<Any?>,
    s3: MutableState<Any?>, s4: MutableState<Any?>, s5: MutableState<Any?>, s6: MutableState<Any?>,
    s7: MutableState<Any?>, s8: MutableState<Any?>, s9: MutableState<Any?>, s10: MutableState<Any?>,
    s11: MutableState<Any?>, s12: MutableState<Any?>, s13: MutableState<Any?>, s14: MutableState<Any?>,
    s15: MutableState<Any?>, s16: MutableState<Any?>,
    block: suspend (String) -> Unit,
    okMessage: String,
) {
    scope.launch {
        try {
            block(loadDefault())
            message.value = okMessage
            reload.value = ((reload.value as? Int) ?: 0) + 1
        } catch (e: HttpException) {
            message.value = if (e.code() == 403) "没有权限" else "操作失败（${e.code()}）"
        } catch (e: Exception) {
            message.value = "操作失败：" + userMessage(e)
        }
    }
}

/** Puts [customer] (or a record) into [detail]: the dialog that shows it opens. */
internal fun selectRecord(detail: MutableState<JsonObject?>, customer: JsonObject) {
    detail.value = customer
}

/** Empties [detail] again: the dialog closes. */
@Suppress("UNUSED_PARAMETER")
internal fun resetDetail(detail: MutableState<JsonObject?>, customer: JsonObject) {
    detail.value = null
}

// ─── The holders' readers and writers ───────────────────────────────────────────────────────────

internal fun getStaffFilter(state: MutableState<String>): String = state.value
internal fun getResultFilter(state: MutableState<String>): String = state.value
internal fun getMethodFilterLabel(state: MutableState<String>): String = state.value
internal fun getContactText(state: MutableState<String>): String = state.value
internal fun getNextVisitAt(state: MutableState<Number?>): Number? = state.value
internal fun updateFollowUpResult(state: MutableState<String>, text: String) { state.value = text }
internal fun setSubmittingFlag(state: MutableState<Boolean>, on: Boolean) { state.value = on }

internal fun getTextState(state: MutableState<String>): String = state.value
internal fun getTextLabel(state: MutableState<String>): String = state.value
internal fun getStateText(state: MutableState<String>): String = state.value
internal fun setFilterFlag(state: MutableState<Boolean>, on: Boolean) { state.value = on }

internal fun readText(state: ValueHolder): String = state.value?.toString().orEmpty()
internal fun getCurrentText(state: ValueHolder): String = state.value?.toString().orEmpty()
internal fun readDisplayText(state: ValueHolder): String = state.value?.toString().orEmpty()
internal fun readValueText(state: ValueHolder): String = state.value?.toString().orEmpty()
internal fun setBooleanState(state: ValueHolder, on: Boolean) = state.put(on)
internal fun setBooleanFlag(state: ValueHolder, on: Boolean) = state.put(on)
internal fun setPageIndex(state: ValueHolder, index: Int) = state.put(index)
internal fun setNoteValue(state: ValueHolder, text: String) = state.put(text)
internal fun setSavingFlag(state: ValueHolder, on: Boolean) = state.put(on)

internal fun isBusy(state: MutableState<Boolean>): Boolean = state.value

internal fun getMemberMapSnapshot(state: MutableState<Map<String, JsonObject>>): Map<String, JsonObject> = state.value
internal fun getChipList(state: MutableState<List<String>>): List<String> = state.value
internal fun getOwnerOptions(state: MutableState<List<JsonObject>>): List<JsonObject> = state.value
internal fun getSourceList(state: MutableState<List<Pair<String, String>>>): List<Pair<String, String>> = state.value
internal fun isCheckedState(state: MutableState<Boolean>): Boolean = state.value
internal fun getFilterTitle(state: MutableState<String>): String = state.value
