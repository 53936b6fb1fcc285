/*
 * Builds a callback that flips a follow record's done flag. On invoke it passes scope, the sixteen
 * states, a request block and a status message to runRecordRequest. The block gets org from there
 * and PATCHes the record at its log_id with done set to the opposite of the captured value. The
 * message names the new state: 已撤销完成 when the record was done, 已标记完成 otherwise.
 */
package app.customer.detail

import androidx.compose.runtime.MutableState
import app.workcenter.ui.string
import com.garmevex.work.core.ServiceLocator
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject

/**
 * 完成/撤销完成回调：PATCH /follow-records/{log_id}，body 为 {done: !done}。
 */
class ToggleDoneAction(
    private val done: Boolean,
    private val record: JsonObject,
    private val scope: CoroutineScope,
    private val state1: MutableState<Any?>,
    private val state2: MutableState<Any?>,
    private val state3: MutableState<Any?>,
    private val state4: MutableState<Any?>,
    private val state5: MutableState<Any?>,
    private val state6: MutableState<Any?>,
    private val state7: MutableState<Any?>,
    private val state8: MutableState<Any?>,
    private val state9: MutableState<Any?>,
    private val state10: MutableState<Any?>,
    private val state11: MutableState<Any?>,
    private val state12: MutableState<Any?>,
    private val state13: MutableState<Any?>,
    private val state14: MutableState<Any?>,
    private val state15: MutableState<Any?>,
    private val state16: MutableState<Any?>
) : () -> Unit {
    /**
     * done is fixed at construction, so calling one instance twice sends the same body both times:
     * with done=false, each call sends done:true.
     */
    override fun invoke() {
        runRecordRequest(scope, state1, state2, state3, state4, state5, state6, state7, state8, state9, state10, state11, state12, state13, state14, state15, state16, { org ->
            ServiceLocator.api.rawPatch("api/crm/orgs/$org/follow-records/${string(record, "log_id")}", buildJsonObject { put("done", JsonPrimitive(!done)) })
        }, if (done) "已撤销完成" else "已标记完成")
    }
}
