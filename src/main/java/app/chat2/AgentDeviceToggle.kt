/*
 * A click handler that adds the agent's cloud ID to the shared selection set, or removes it if the
 * ID is already there.
 */
package app.chat2

import androidx.compose.runtime.MutableState
import com.garmevex.work.core.net.AgentDeviceDto

internal class AgentDeviceToggle(
    private val dto: AgentDeviceDto,
    private val agentIdsState: MutableState<Set<String>>,
) : () -> Unit {
    override fun invoke() {
        toggleAgentSelection()
    }

    fun toggleAgentSelection() {
        // The set is read fresh each time, and + or - builds a new set that is then written back,
        // so the current set is not changed in place.
        writeExistingAgentIds(
            agentIdsState,
            if (readExistingAgentIds(agentIdsState).contains(dto.cloudId)) {
                readExistingAgentIds(agentIdsState) - dto.cloudId
            } else {
                readExistingAgentIds(agentIdsState) + dto.cloudId
            },
        )
    }
}
