/*
 * Renders a picker screen for adding agents and users to a conversation: a top bar with cancel,
 * title and confirm, a search field, an optional name field, and then a spinner, an empty message
 * or a lazy list of agents followed by users. All inputs come through the constructor. The search
 * text, the name draft and the two selected-id sets are MutableState objects passed in by the
 * caller, so edits made here land in the caller's state. Confirming reads both sets and the name
 * at click time and hands them to onConfirm.
 */
package app.chat2

import app.chat2.palette.ChatColors
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.garmevex.work.core.net.AgentDeviceDto
import com.garmevex.work.core.net.RosterUserDto

/**
 * Every field is read-only; what changes during use lives inside the MutableState parameters,
 * whose values are read at render or click time.
 */
class AddMembersContent(
    private val showNameField: Boolean,
    private val showLoading: Boolean,
    private val agentDevices: List<AgentDeviceDto>,
    private val rosterUsers: List<RosterUserDto>,
    private val onBackClick: () -> Unit,
    private val title: String,
    private val selectedCount: Int,
    private val onConfirm: (List<String>, List<String>, String?) -> Unit,
    private val existingUserIds: MutableState<Set<String>>,
    private val existingAgentIds: MutableState<Set<String>>,
    private val nameDraft: MutableState<String>,
    private val groupName: String,
    private val searchQuery: MutableState<String>,
) {
    /**
     * Reading searchQuery.value and, when the name field is shown, nameDraft.value during
     * composition makes a change to either state recompose this function.
     */
    @Composable
    fun RenderContent() {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The top bar is a fixed 52 dp high; the title takes weight 1f, so it fills the space
            // between the cancel button and the confirm button and is centered within it.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(52.dp)
                    .padding(horizontal = 8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                TextButton(
                    onClick = onBackClick,
                    content = GroupInfoActions.CancelTextButton,
                )
                Text(
                    text = title,
                    modifier = Modifier.weight(1f),
                    color = ChatColors.Text,
                    fontSize = 17.sp,
                    fontWeight = FontWeight.SemiBold,
                    textAlign = TextAlign.Center,
                )
                // The button is enabled and accent-colored only when selectedCount is above zero;
                // at 0 it is gray and ignores clicks. selectedCount is taken as given and is not
                // computed from the id sets here.
                Surface(
                    modifier = Modifier
                        .padding(end = 6.dp)
                        .height(32.dp)
                        .widthIn(min = 60.dp),
                    shape = RoundedCornerShape(6.dp),
                    color = if (selectedCount > 0) ChatColors.accent else Color(0xFFCFCFCF),
                    onClick = {
                        submitSelection(nameDraft, existingAgentIds, existingUserIds, onConfirm)
                    },
                    enabled = selectedCount > 0,
                ) {
                    // GroupTitleContent draws the label from the count and groupName.
                    GroupTitleContent(selectedCount, groupName).Render()
                }
            }
            // Each keystroke is written straight into searchQuery; no filtering happens here, so
            // agentDevices and rosterUsers are shown exactly as passed in.
            BasicTextField(
                value = searchQuery.value,
                onValueChange = { searchQuery.value = it },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 12.dp, vertical = 6.dp)
                    .clip(RoundedCornerShape(6.dp))
                    .background(Color.White),
                singleLine = true,
                textStyle = androidx.compose.ui.text.TextStyle(color = ChatColors.Text, fontSize = 15.sp),
                cursorBrush = SolidColor(ChatColors.accent),
                decorationBox = { innerTextField ->
                    SearchFieldContent(searchQuery).Render(innerTextField)
                },
            )
            if (showNameField) {
                val nameText = nameDraft.value
                // The cut is applied to every new value before it is stored, so pasting 120
                // characters leaves only the first 100 in nameDraft.
                BasicTextField(
                    value = nameText,
                    // The group name is limited to 100 characters.
                    onValueChange = { nameDraft.value = it.take(100) },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 12.dp, vertical = 4.dp)
                        .clip(RoundedCornerShape(6.dp))
                        .background(Color.White),
                    singleLine = true,
                    textStyle = androidx.compose.ui.text.TextStyle(color = ChatColors.Text, fontSize = 15.sp),
                    cursorBrush = SolidColor(ChatColors.accent),
                    decorationBox = { innerTextField ->
                        NameFieldContent(nameDraft).Render(innerTextField)
                    },
                )
                // This small gap appears only when the name field is shown.
                Spacer(modifier = Modifier.height(4.dp))
            }
            // Loading is checked first, so empty lists during loading show the spinner, not the
            // empty message.
            if (showLoading) {
                Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    CircularProgressIndicator()
                }
            } else if (agentDevices.isEmpty() && rosterUsers.isEmpty()) {
                Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    // This fixed gray message appears only after loading and only when both lists
                    // are empty; one non-empty list is enough to get the list view.
                    Text("没有可添加的成员", color = ChatColors.Gray500, fontSize = 14.sp)
                }
            } else {
                LazyColumn(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(Color.White),
                ) {
                    // The named arguments map existingAgentIds to agentIds and existingUserIds to
                    // userIds, even though the function declares userIds before agentIds.
                    buildMemberItems(agentDevices, rosterUsers, agentIds = existingAgentIds, userIds = existingUserIds, scope = this)
                }
            }
        }
    }

    /**
     * These helpers take every input as a parameter and read no instance fields.
     */
    private companion object {
        // Adds a header and one row per entry for each non-empty list: agents first, then users.
        @OptIn(ExperimentalFoundationApi::class)
        fun buildMemberItems(
            agentDevices: List<AgentDeviceDto>,
            rosterUsers: List<RosterUserDto>,
            userIds: MutableState<Set<String>>,
            agentIds: MutableState<Set<String>>,
            scope: LazyListScope,
        ) {
            // A section with no entries gets neither a header nor any rows.
            if (agentDevices.isNotEmpty()) {
                // Header keys start with "h-" and row keys start with "a:" or "u:", so no header
                // key can equal a row key.
                scope.stickyHeader(key = "h-agent") {
                    with(AiStaffHeaderContent(agentDevices)) { renderAiStaffHeader() }
                }
                // cloudId must be unique within agentDevices, because LazyColumn throws on
                // duplicate keys. Every row has contentType null, and each row gets the whole
                // list, its index and the shared agentIds state.
                scope.items(
                    count = agentDevices.size,
                    key = { index ->
                        agentKey(agentDevices[index])
                    },
                    contentType = { _ ->
                        null
                    },
                ) { index ->
                    with(AgentDeviceItemContent(agentDevices, agentIds)) { renderAgentDeviceItem(index) }
                }
            }
            // Users come after agents, so when both lists are non-empty the order is agent header,
            // agents, user header, users.
            if (rosterUsers.isNotEmpty()) {
                scope.stickyHeader(key = "h-user") {
                    with(ColleagueHeaderContent(rosterUsers)) { renderColleagueHeader() }
                }
                // For the same reason, id must be unique among rosterUsers. Each row receives the
                // full list, its index and the shared userIds state.
                scope.items(
                    count = rosterUsers.size,
                    key = { index ->
                        userKey(rosterUsers[index])
                    },
                    contentType = { _ ->
                        null
                    },
                ) { index ->
                    with(RosterUserItemContent(rosterUsers, userIds)) { renderRosterUserItem(index) }
                }
            }
        }

        /**
         * The prefixes keep an agent key from matching a user key: cloudId 7 gives "a:7", while
         * user id 7 gives "u:7".
         */
        fun agentKey(dev: AgentDeviceDto): String = "a:${dev.cloudId}"
        fun userKey(user: RosterUserDto): String = "u:${user.id}"

        // Hands the selected user ids, the selected agent ids and the trimmed name to onConfirm.
        fun submitSelection(
            nameDraft: MutableState<String>,
            existingAgentIds: MutableState<Set<String>>,
            existingUserIds: MutableState<Set<String>>,
            onConfirm: (List<String>, List<String>, String?) -> Unit,
        ) {
            // toList takes each set at click time, so onConfirm gets lists in the sets' iteration
            // order. The name is trimmed but is never turned into null, so a blank name arrives as
            // an empty string.
            onConfirm(
                existingUserIds.value.toList(),
                existingAgentIds.value.toList(),
                nameDraft.value.trim(),
            )
        }
    }
}
