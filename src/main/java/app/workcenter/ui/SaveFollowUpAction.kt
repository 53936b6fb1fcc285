/*
 * Saves a follow-up note for one customer and then updates the surrounding UI state. It posts a
 * payload of type follow with the trimmed note text under the current org, reloads the activity
 * list, hides the dialog and selects tab 2. HTTP errors and other exceptions become a message in
 * errorMessage, while cancellation is rethrown.
 */
package app.workcenter.ui

import app.workcenter.net.HttpStatusException
import com.garmevex.work.core.ServiceLocator
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject

private class SaveFollowUpAction(private val customerId: String, private val followUpText: ValueHolder, private val activities: ValueHolder, private val dialogVisible: ValueHolder, private val selectedTab: ValueHolder, private val errorMessage: ValueHolder, private val saving: ValueHolder) {
    suspend operator fun invoke() {
                                try {
                                    // A missing org id becomes an empty string instead of failing
                                    // here.
                                    val org = ServiceLocator.tokenStore.currentOrgId().orEmpty()
                                    val payload = buildJsonObject {
                                        put("type", JsonPrimitive("follow"))
                                        put("content", JsonPrimitive(readOwnerFilter(followUpText).trim()))
                                    }
                                    ServiceLocator.api.addCustomerActivity(org, customerId, payload)
                                    // Runs only if the add call returned without throwing, so a
                                    // failed save leaves the dialog open and the tab unchanged.
                                    fetchActivities(customerId, activities, org)
                                    setFlagValue(dialogVisible, false)
                                    setIntValue(selectedTab, 2)
                                } catch (ex: HttpStatusException) {
                                    val code = ex.code
                                    // A 403 gets a permission message; any other code, such as
                                    // 500, shows 保存失败（500）.
                                    setSubtitle(errorMessage, if (code == 403) "没有填写跟进记录的权限" else "保存失败（$code）")
                                } catch (ex: CancellationException) {
                                    // Caught before the general Exception handler, so cancellation
                                    // propagates instead of being shown as a save failure.
                                    throw ex
                                } catch (ex: Exception) {
                                    setSubtitle(errorMessage, "保存失败：${ex.message ?: "网络异常"}")
                                }
                                // Runs after success or any handled Exception, so the saving flag
                                // is cleared unless the call is cancelled.
                                setLoadingFlag(saving, false)
    }
}
