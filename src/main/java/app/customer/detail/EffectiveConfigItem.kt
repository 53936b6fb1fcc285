/*
 * Renders a config entry that carries an "effective" object and a "cfg" object as a clickable
 * card. The user and role id lists are taken from "effective". They are passed with the config,
 * the running state, both handlers and the action label to ActionCardContent. Clicking the card
 * itself puts the config into the shared editingConfigState.
 */
package app.customer.detail

import androidx.compose.foundation.clickable
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.schedule.ActionHandler
import app.schedule.ActionState
import app.schedule.CardBlock
import app.schedule.getStringList
import kotlinx.serialization.json.JsonObject

class EffectiveConfigItem(
    private val config: JsonObject,
    private val editingConfigState: MutableState<JsonObject?>,
    private val configActionRunning: ActionState,
    private val onActionClick: ActionHandler,
    private val actionLabel: String,
    private val onToggleClick: ActionHandler,
) {
    @Composable
    fun LazyItemScope.RenderItem() {
        // effective and cfg are read again on every recomposition of this item, so they always
        // match the current config.
        val effective = config.objectValue("effective")
        val cfg = config.objectValue("cfg")
        val userIds = getStringList(effective, "user_ids")
        val roleIds = getStringList(effective, "role_ids")
        // The click lambda is remembered per config. The inner content receives both handlers and
        // the running state separately from this card-level click.
        CardBlock(
            modifier = Modifier.clickable(
                onClick = remember(config) {
                    { onActionClick(editingConfigState, config) }
                },
            ),
            content = {
                ActionCardContent(
                    userIds,
                    roleIds,
                    config,
                    effective,
                    configActionRunning,
                    onActionClick,
                    actionLabel,
                    cfg,
                    onToggleClick,
                )
            },
        )
    }

    /**
     * Stores config in the shared editingConfigState.
     */
    private fun onActionClick(editingConfigState: MutableState<JsonObject?>, config: JsonObject) {
        editingConfigState.value = config
    }

}
