package app.customer.detail

import app.workcenter.ui.getString
import com.garmevex.work.core.ServiceLocator
import kotlinx.serialization.json.JsonObject

/**
 * Coroutine body: `deleteFollowRecord()` — deletes the follow record identified by its
 * `log_id` under the given organization.
 */
suspend fun runForRecord(orgId: String, record: JsonObject) {
    // Only `log_id` is read from the record, and whatever `rawDelete` returns is discarded.
    ServiceLocator.api
        .rawDelete("api/crm/orgs/$orgId/follow-records/${record.getString("log_id")}")
}
