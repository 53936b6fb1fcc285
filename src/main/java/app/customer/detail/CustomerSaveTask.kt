/*
 * Submits one activity record for a customer, then refreshes the page state. It reads form values
 * from ValueHolders and posts them with addCustomerActivity along with the loadDefault result. On
 * success it reloads the six summary holders, clears the editing and loading flags and switches
 * the page. HTTP and other failures are written to errorNoteState, and savingFlag is cleared
 * afterwards.
 */
package app.customer.detail

import retrofit2.HttpException
import com.garmevex.work.core.ServiceLocator
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlin.coroutines.cancellation.CancellationException

/** 保存录入（提交流水）——并回流刷新 [customerId]。 */
internal class CustomerSaveTask(
    private val customerId: String,
    private val isFollow: Boolean,
    private val typeState: ValueHolder,
    private val contentState: ValueHolder,
    private val methodState: ValueHolder,
    private val resultState: ValueHolder,
    private val summaryState1: ValueHolder,
    private val summaryState2: ValueHolder,
    private val summaryState3: ValueHolder,
    private val summaryState4: ValueHolder,
    private val summaryState5: ValueHolder,
    private val summaryState6: ValueHolder,
    private val editingState: ValueHolder,
    private val loadingFlag: ValueHolder,
    private val pageIndexState: ValueHolder,
    private val errorNoteState: ValueHolder,
    private val savingFlag: ValueHolder,
) {
suspend fun save() {
        try {
            val api = ServiceLocator.api
val s1 = loadDefault()
val builder = mutableMapOf<String, JsonElement>()
// A follow record always has type "follow"; any other record takes its type from typeState.
builder["type"] = JsonPrimitive(if (isFollow) "follow" else readText(typeState))
builder["content"] = JsonPrimitive(getCurrentText(contentState).trim())
// method and result are sent only for follow records and only when non-blank. method uses the
// display text, while result uses the value text.
if (isFollow && readDisplayText(methodState).isNotBlank()) builder["method"] = JsonPrimitive(readDisplayText(methodState))
if (isFollow && readValueText(resultState).isNotBlank()) builder["result"] = JsonPrimitive(readValueText(resultState))
val jsonObject = JsonObject(builder)
api.addCustomerActivity(s1, customerId, jsonObject)
// The summary reload and the state resets run only if the post returned without throwing.
loadCustomerSummary(customerId, summaryState1, summaryState2, summaryState3, summaryState4, summaryState5, summaryState6)
setBooleanState(editingState, false)
setBooleanFlag(loadingFlag, false)
// After saving, a follow record switches to page index 5 and any other record to 4.
setPageIndex(pageIndexState, if (isFollow) 5 else 4)
    } catch (e: HttpException) {
        // A 403 gets its own message. Other codes are embedded, so a 500 shows 保存失败（500）.
        setNoteValue(errorNoteState, if (e.code() == 403) "没有填写记录的权限" else "保存失败（${e.code()}）")
    } 
    catch (e: CancellationException) {
        // Cancellation is rethrown, so savingFlag is not cleared on this path.
        throw e
    }
    catch (e: Exception) {
        // An exception without a message falls back to 网络异常.
        setNoteValue(errorNoteState, "保存失败：${e.message ?: "网络异常"}")
    } 
    
    // Reached after success or after a handled error.
    setSavingFlag(savingFlag, false)
}
}
