/*
 * Renders one agent row of a lazy list as a pick row that is selected when the agent's cloud ID is
 * in the shared set of chosen IDs, with taps changing that same set.
 */
package app.chat2

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.garmevex.work.core.net.AgentDeviceDto

internal class AgentDeviceItemContent(
    private val agents: List<AgentDeviceDto>,
    private val agentIdsState: MutableState<Set<String>>,
) {
    @Composable
    fun LazyItemScope.renderAgentDeviceItem(
        index: Int,
    ) {
        val dto = agents[index]
        // A blank name shows a fixed label and a blank role falls back to the description, and the
        // toggle is remembered per dto so each recomposition reuses it.
        PickRowAlias(
            title = dto.name.ifBlank { "AI 员工" },
            emoji = dto.avatar,
            subtitle = dto.role.ifBlank { dto.description },
            isAgent = true,
            selected = readExistingAgentIds(agentIdsState).contains(dto.cloudId),
            onToggle = remember(dto) { AgentDeviceToggle(dto, agentIdsState) },
        )
    }
}
