/*
 * Changes a plan's status with a PATCH to the customer's plan endpoint, then reloads the six
 * summary states.
 */
package app.customer.detail

import androidx.compose.runtime.MutableState
import com.garmevex.work.core.ServiceLocator
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject

class UpdatePlanStatusCoroutine(
	private val customerId: String,
	private val planId: String,
	private val status: String,
	private val summaryState1: MutableState<String>,
	private val summaryState2: MutableState<String>,
	private val summaryState3: MutableState<String>,
	private val summaryState4: MutableState<String>,
	private val summaryState5: MutableState<String>,
	private val summaryState6: MutableState<String>
) {
	suspend fun update() {
		// runCatching discards any failure, including one from loadDefault, so a failed update is
		// silent and the reload below still runs.
		runCatching {
			val api = ServiceLocator.api
			val orgId = loadDefault()
			api.rawPatch("api/crm/orgs/$orgId/customers/$customerId/plans/$planId", buildJsonObject { put("status", JsonPrimitive(status)) })
		}
		// The summary is reloaded after success and failure alike, so the view shows whatever
		// status the server holds.
		loadCustomerSummary(customerId, summaryState1, summaryState2, summaryState3, summaryState4, summaryState5, summaryState6)
	}
}
