/*
 * Creates a customer plan and then refreshes the customer view. save posts the type, the trimmed
 * title and the content to the org's plans endpoint for this customer. It then reloads the six
 * summary states and sets the filter flag to false. Failures become a note message instead of
 * propagating, and the saving flag is reset to false after either path, so the button spinner
 * stops.
 */
package app.customer.detail

import androidx.compose.runtime.MutableState
import com.garmevex.work.core.ServiceLocator
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import retrofit2.HttpException

class SavePlansCoroutine(
	private val customerId: String,
	private val typeState: MutableState<String>,
	private val titleState: MutableState<String>,
	private val contentState: MutableState<String>,
	private val summaryState1: MutableState<String>,
	private val summaryState2: MutableState<String>,
	private val summaryState3: MutableState<String>,
	private val summaryState4: MutableState<String>,
	private val summaryState5: MutableState<String>,
	private val summaryState6: MutableState<String>,
	private val filterFlag: MutableState<Boolean>,
	private val noteState: MutableState<String>,
	private val savingFlag: MutableState<Boolean>
) {
	suspend fun save() {
		try {
			val api = ServiceLocator.api
			val orgId = loadDefault()
			api.rawPost("api/crm/orgs/$orgId/customers/$customerId/plans", buildJsonObject {
				put("type", JsonPrimitive(getTextState(typeState))); put("title", JsonPrimitive(getTextLabel(titleState).trim()))
				put("content", JsonPrimitive(getStateText(contentState)))
			})
			loadCustomerSummary(customerId, summaryState1, summaryState2, summaryState3, summaryState4, summaryState5, summaryState6); setFilterFlag(filterFlag, false)
		} catch (e: HttpException) { setNoteValue(noteState, if (e.code() == 403) "没有新建计划的权限" else "保存失败（${e.code()}）") }
		catch (e: Exception) { setNoteValue(noteState, "保存失败：${e.message ?: "网络异常"}") }
		setSavingFlag(savingFlag, false)
	}
}
