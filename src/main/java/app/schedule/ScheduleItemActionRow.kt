/*
 * Renders a schedule item's action buttons inside a flow row, choosing which ones to show from the
 * status string. Start appears for draft or confirmed items, Done appears for in_progress items,
 * and Cancel and Postpone appear for every status. Start and Done pass a target status to
 * ScheduleScreens.bindShiftBlockState together with runner, form and editState. Cancel and
 * Postpone store the item in their own info state and set editState to null.
 */
package app.schedule

import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import kotlinx.serialization.json.JsonObject

@OptIn(androidx.compose.foundation.layout.ExperimentalLayoutApi::class)
internal class ScheduleItemActionRow(
    private val status: String,
    private val runner: AsyncActionState,
    private val form: RequestState,
    private val item: kotlinx.serialization.json.JsonObject,
    private val editState: MutableState<JsonObject?>,
    private val cancelInfo: MutableState<JsonObject?>,
    private val postponeInfo: MutableState<JsonObject?>,
) {
    /**
     * Must be called with a FlowRowScope receiver, so the buttons are laid out as children of the
     * caller's flow row.
     */
    @Composable
    fun FlowRowScope.renderActions() {
        // 草稿或已确认：可标记为已开始
        if (status == "draft" || status == "confirmed") {
            TextButton(
                onClick = { markInProgress(item, runner, form, editState) },
                content = ScheduleScreenComposables.instance.startLabel,
            )
        }
        // 进行中：可标记为已完成
        if (status == "in_progress") {
            TextButton(
                onClick = { markCompleted(item, runner, form, editState) },
                content = ScheduleScreenComposables.instance.doneLabel,
            )
        }
        // Cancel and Postpone have no status check, so they are shown even for completed items.
        TextButton(
            onClick = { cancelItem(item, cancelInfo, editState) },
            content = ScheduleScreenComposables.instance.cancelScheduleLabel,
        )
        TextButton(
            onClick = { postponeItem(item, postponeInfo, editState) },
            content = ScheduleScreenComposables.instance.postponeLabel,
        )
    }

    companion object {
        /**
         * Passes the new status and a label to bindShiftBlockState; markCompleted differs only in
         * the status and label it passes.
         */
        private fun markInProgress(item: kotlinx.serialization.json.JsonObject, runner: AsyncActionState, form: RequestState, editState: MutableState<kotlinx.serialization.json.JsonObject?>) {
            ScheduleScreens.bindShiftBlockState(runner, form, editState, item, "in_progress", "已开始")
        }

        private fun markCompleted(item: kotlinx.serialization.json.JsonObject, runner: AsyncActionState, form: RequestState, editState: MutableState<kotlinx.serialization.json.JsonObject?>) {
            ScheduleScreens.bindShiftBlockState(runner, form, editState, item, "completed", "已完成")
        }

        /**
         * Sets cancelInfo to this item and sets editState to null.
         */
        private fun cancelItem(item: kotlinx.serialization.json.JsonObject, cancelInfo: MutableState<kotlinx.serialization.json.JsonObject?>, editState: MutableState<kotlinx.serialization.json.JsonObject?>) {
            ScheduleScreens.setInfoObject(cancelInfo, item)
            ScheduleScreens.setTextState(editState, null)
        }

        /**
         * Works like cancelItem, but fills postponeInfo through applyScheduleJson instead of
         * setInfoObject.
         */
        private fun postponeItem(item: kotlinx.serialization.json.JsonObject, postponeInfo: MutableState<kotlinx.serialization.json.JsonObject?>, editState: MutableState<kotlinx.serialization.json.JsonObject?>) {
            ScheduleScreens.applyScheduleJson(postponeInfo, item)
            ScheduleScreens.setTextState(editState, null)
        }
    }
}
