/*
 * Saves a customer follow record in one of two ways. When logRecord is present, it PATCHes that
 * record by its log_id. Otherwise it POSTs a new follow activity under the customer id read from
 * the customer state. Form values come from the passed states through helper readers, and content
 * is trimmed. On success onSaved runs, while an HTTP or other caught failure writes a message into
 * status instead.
 */
package app.customer.detail

import retrofit2.HttpException
import androidx.compose.runtime.MutableState
import app.workcenter.ui.string
import com.garmevex.work.core.ServiceLocator
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject

internal suspend fun SaveFollowRecord(
    logRecord: JsonObject?,
    onSaved: () -> Unit,
    content: MutableState<String>,
    method: MutableState<String>,
    result: MutableState<String>,
    nextVisitAt: MutableState<Number?>,
    customer: MutableState<String>,
    status: MutableState<String>,
    busy: MutableState<Boolean>
) {
    try {
        // A missing org id becomes an empty path segment rather than stopping the request.
        val org = ServiceLocator.tokenStore.currentOrgId().orEmpty()
        if (logRecord != null) {
            ServiceLocator.api.rawPatch(
                "api/crm/orgs/$org/follow-records/${string(logRecord, "log_id")}",
                buildJsonObject {
                    put("content", JsonPrimitive(getStaffFilter(content).trim()))
                    put("method", JsonPrimitive(getResultFilter(method)))
                    put("result", JsonPrimitive(getMethodFilterLabel(result)))
                    put(
                        "next_visit_at",
                        getNextVisitAt(nextVisitAt)?.toDouble()?.toLong()?.let { JsonPrimitive(it) } ?: JsonNull)
                }
            )
        } else {
            ServiceLocator.api.rawPost(
                "api/crm/orgs/$org/customers/${getContactText(customer)}/activities",
                buildJsonObject {
                    put("type", JsonPrimitive("follow"))
                    put("content", JsonPrimitive(getStaffFilter(content).trim()))
                    put("method", JsonPrimitive(getResultFilter(method)))
                    // Unlike the update, creation leaves out result when it is blank and leaves
                    // out next_visit_at when it is null.
                    if (getMethodFilterLabel(result).isNotBlank()) {
                        put("result", JsonPrimitive(getMethodFilterLabel(result)))
                    }
                    getNextVisitAt(nextVisitAt)?.let { put("next_visit_at", JsonPrimitive(it.toDouble().toLong())) }
                }
            )
        }
        // Runs only when the request returns without throwing, and an exception here is caught
        // below like a failed save.
        onSaved()
    } catch (e: HttpException) {
        // A 403 from e.code() gets a permission message. Other codes are shown in the message.
        updateFollowUpResult(
            status,
            if (e.code() == 403) "没有填写跟进记录的权限" else "保存失败（${e.code()}）"
        )
    } catch (e: Exception) {
        updateFollowUpResult(status, "保存失败：${e.message ?: "网络异常"}")
    }
    // Sits outside the try, so busy is cleared after a success and after either caught failure.
    setSubmittingFlag(busy, false)
}
