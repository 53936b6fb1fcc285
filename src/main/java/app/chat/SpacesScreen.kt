/*
 * Renders a team screen with two tabs, AI agents and colleagues, from the ChatViewModel state.
 * SpacesScreen collects that state, filters both lists locally by a shared trimmed keyword, and
 * hands each tab its filtered list plus whether the unfiltered list is empty. AgentsList and
 * ColleaguesList use those two facts with the loading flag to choose between a loading hint, an
 * empty hint, a no-match hint and the card of rows. Tapping a row goes back through the view
 * model's open-conversation methods, which receive the onSelectAgent callback. Agent rows also
 * show an online badge based on the home node's heartbeat time.
 */
package app.chat

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.chat2.NameAvatar
import app.ui.common.headerSearchField
import app.ui.common.pageHeader
import app.ui.common.searchAction
import com.garmevex.work.core.net.AgentDeviceDto
import com.garmevex.work.core.net.HomeNodeDto
import com.garmevex.work.core.net.RosterUserDto

/**
 * Fills all available space and centers one muted small line, so a hint sits in the middle of the
 * tab area; embedded newlines in the text stay as separate lines.
 */
@Composable
fun EmptyHint(text: String) {
    Box(
        Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center,
    ) {
        Text(text, color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 13.sp)
    }
}

/**
 * 团队页：「AI 员工」与「同事」两个分区。
 * 标题右侧搜索：点击切换搜索框，按关键词过滤本地已有列表。
 */
@Composable
fun SpacesScreen(
    onBack: (() -> Unit)? = null,
    onSelectAgent: (String, String?) -> Unit = { _, _ -> },
    vm: ChatViewModel = viewModel(),
) {
    // Every state change recomposes the screen, which recomputes both filtered lists below.
    val st by vm.state.collectAsState()
    // Index 0 selects the AI agent tab, and any other value falls to the colleague branch of the
    // when below.
    var tabIndex by remember { mutableIntStateOf(0) }
    var searching by remember { mutableStateOf(false) }
    var keyword by remember { mutableStateOf("") }

    // 进入页面时刷新一次列表
    LaunchedEffect(Unit) { vm.refreshIfStale() }

    // Trimming makes a whitespace-only keyword count as empty, so every item stays visible; for
    // example, " bot " matches an agent named "MyBot" because the comparison also ignores case.
    val kw = keyword.trim()
    // Agents match on name or description, while colleagues below match only on displayName.
    val agentsShown = st.agents.filter {
        kw.isEmpty() || it.name.contains(kw, ignoreCase = true) || it.description.contains(kw, ignoreCase = true)
    }
    val rosterShown = st.roster.filter {
        kw.isEmpty() || it.displayName.contains(kw, ignoreCase = true)
    }

    Column(Modifier.fillMaxSize()) {
        // Turning search off also clears the keyword, so both lists return to their unfiltered
        // contents when the field is hidden.
        pageHeader(
            "团队",
            leading = onBack,
            trailing = {
                if (st.loading) {
                    CircularProgressIndicator(
                        Modifier.padding(end = 4.dp).size(18.dp),
                        strokeWidth = 2.dp,
                    )
                }
                searchAction(
                    active = searching,
                    onToggle = { searching = !searching; if (!searching) keyword = "" },
                )
            },
        )
        // A single keyword serves both tabs, so switching tabs keeps the same filter text and
        // applies it to the other list, with only the placeholder changing.
        if (searching) {
            headerSearchField(
                keyword,
                { keyword = it },
                if (tabIndex == 0) "搜索 AI 员工" else "搜索同事",
            )
        }
        // The error banner appears above the tabs whenever the state carries a non-null error,
        // regardless of which tab is selected.
        st.error?.let { Banner(it) }
        // The custom indicator reads positions[tabIndex], so tabIndex must stay within the two
        // tabs; the 56dp horizontal inset makes the bar narrower than its tab.
        TabRow(
            selectedTabIndex = tabIndex,
            containerColor = Color.Transparent,
            indicator = { positions ->
                Box(
                    with(TabRowDefaults) { Modifier.tabIndicatorOffset(positions[tabIndex]) }
                        .padding(horizontal = 56.dp)
                        .height(3.dp)
                        .clip(RoundedCornerShape(2.dp))
                        .background(MaterialTheme.colorScheme.primary),
                )
            },
            divider = {},
        ) {
            // The tab labels show the sizes of the unfiltered lists, not the number of matches.
            TeamTab("AI 员工 ${st.agents.size}", tabIndex == 0, onClick = { tabIndex = 0 })
            TeamTab("同事 ${st.roster.size}", tabIndex == 1, onClick = { tabIndex = 1 })
        }
        // Each list gets the filtered items plus an empty flag taken from the unfiltered list,
        // which lets it tell "nothing exists" apart from "nothing matches".
        when (tabIndex) {
            0 -> AgentsList(
                agentsShown,
                empty = st.agents.isEmpty(),
                loading = st.loading,
                onClick = { a -> vm.openAgentConversation(a, onSelectAgent) },
            )
            else -> ColleaguesList(
                rosterShown,
                empty = st.roster.isEmpty(),
                loading = st.loading,
                onClick = { u -> vm.openRosterConversation(u, onSelectAgent) },
            )
        }
    }
}

/**
 * A selected tab uses the primary color and semibold weight, and an unselected one uses the muted
 * color and normal weight.
 */
@Composable
private fun TeamTab(text: String, selected: Boolean, onClick: () -> Unit) {
    Tab(selected = selected, onClick = onClick, text = {
        Text(
            text,
            color = if (selected) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurfaceVariant,
            fontSize = 15.sp,
            fontWeight = if (selected) FontWeight.SemiBold else FontWeight.Normal,
        )
    })
}

@Composable
private fun AgentRow(a: AgentDeviceDto, onClick: () -> Unit) {
    val node = a.homeNode
    // Online is false whenever homeNode is null, but in that case neither the badge nor the status
    // pill is drawn, so a null node shows no status at all.
    val online = node?.let(::isHomeNodeOnline) == true
    Row(
        Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // 头像角标：homeNode 在线状态
        Box {
            NameAvatar(a.name, a.avatar, size = 48.dp)
            if (node != null) {
                // The background is drawn twice with 2dp padding in between: an outer 13dp circle
                // in the surface color acts as a ring around an inner 9dp dot in the status color.
                Box(
                    Modifier
                        .align(Alignment.BottomEnd)
                        .size(13.dp)
                        .background(MaterialTheme.colorScheme.surfaceContainerHighest, CircleShape)
                        .padding(2.dp)
                        .background(if (online) Color(0xFF34C759) else Color(0xFFB8BCC4), CircleShape),
                )
            }
        }
        Spacer(Modifier.width(12.dp))
        Column(Modifier.weight(1f)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    a.name,
                    Modifier.weight(1f, fill = false),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
                if (node != null) {
                    Spacer(Modifier.width(6.dp))
                    // The pill's background uses the same status color at 14% alpha, with the text
                    // drawn in the full color on top of it.
                    val statusColor = Color(if (online) 0xFF34C759 else 0xFF9AA0A9)
                    Surface(shape = RoundedCornerShape(6.dp), color = statusColor.copy(alpha = 0.14f)) {
                        Text(
                            if (online) "在线" else "离线",
                            Modifier.padding(horizontal = 6.dp, vertical = 1.dp),
                            color = statusColor,
                            fontSize = 10.sp,
                        )
                    }
                }
            }
            // A blank description is skipped entirely, and newlines are replaced with spaces so
            // the single-line ellipsis works on the whole text.
            if (a.description.isNotBlank()) {
                Spacer(Modifier.height(3.dp))
                Text(
                    a.description.replace("\n", " "),
                    fontSize = 13.sp,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
            }
        }
    }
}

/** 90 秒内有心跳即在线。 */
private fun isHomeNodeOnline(node: HomeNodeDto): Boolean {
    // A non-positive lastSeenAt means no heartbeat yet, so the node is treated as offline without
    // any time comparison.
    if (node.lastSeenAt <= 0) return false
    // The current time is converted to seconds as a Double so it can be compared with lastSeenAt
    // in seconds. With now at 1000.0, lastSeenAt 950 gives 50, which is online, and lastSeenAt 910
    // gives exactly 90, which is offline because the test is strict.
    val nowSec = System.currentTimeMillis() / 1000.0
    return nowSec - node.lastSeenAt < 90
}

@Composable
private fun AgentsList(
    agents: List<AgentDeviceDto>,
    empty: Boolean,
    loading: Boolean,
    onClick: (AgentDeviceDto) -> Unit,
) {
    // If the unfiltered list is empty, the hint shows the loading message while loading and the
    // none-yet message otherwise. If items exist but none pass the filter, the no-match message
    // appears instead.
    if (agents.isEmpty()) {
        EmptyHint(
            if (empty)
                (if (loading) "加载中…" else "暂无 AI 员工\n在电脑端打开星图助手创建 / 下载员工")
            else "没有匹配的 AI 员工"
        )
        return
    }
    // All rows sit inside one lazy item within a Card, so they are composed together and the card
    // scrolls as one block.
    LazyColumn(
        Modifier.fillMaxSize(),
        contentPadding = PaddingValues(16.dp, 8.dp, 16.dp, 16.dp),
    ) {
        item {
            // 分组卡片：行与行之间加分隔线
            Card(modifier = Modifier.fillMaxWidth()) {
                Column {
                    agents.forEachIndexed { idx, a ->
                        AgentRow(a, onClick = { onClick(a) })
                        // A divider appears only between rows, never after the last one. Its 76dp
                        // start inset equals 16dp of row padding plus the 48dp avatar plus the
                        // 12dp spacer, so it lines up with the text column.
                        if (idx < agents.size - 1) {
                            HorizontalDivider(modifier = Modifier.padding(start = 76.dp), thickness = 0.5.dp, color = Color(0x14000000))
                        }
                    }
                }
            }
        }
    }
}

@Composable
private fun ColleaguesList(
    users: List<RosterUserDto>,
    empty: Boolean,
    loading: Boolean,
    onClick: (RosterUserDto) -> Unit,
) {
    // Uses the same three-way choice as AgentsList, with messages for colleagues instead of
    // agents.
    if (users.isEmpty()) {
        EmptyHint(
            if (empty)
                (if (loading) "加载中…" else "当前企业还没有其他同事")
            else "没有匹配的同事"
        )
        return
    }
    LazyColumn(
        Modifier.fillMaxSize(),
        contentPadding = PaddingValues(16.dp, 8.dp, 16.dp, 16.dp),
    ) {
        item {
            Card(modifier = Modifier.fillMaxWidth()) {
                Column {
                    users.forEachIndexed { ui, u ->
                        Row(
                            Modifier
                                .fillMaxWidth()
                                .clickable { onClick(u) }
                                .padding(horizontal = 16.dp, vertical = 12.dp),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            // A blank displayName falls back to placeholder text, with one
                            // fallback for the avatar's name and another for the visible label.
                            NameAvatar(u.displayName.ifBlank { "同事" }, u.avatar, size = 44.dp)
                            Spacer(Modifier.width(12.dp))
                            Text(
                                u.displayName.ifBlank { "（未命名）" },
                                fontSize = 16.sp,
                                fontWeight = FontWeight.Medium,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                                modifier = Modifier.weight(1f),
                            )
                        }
                        if (ui < users.size - 1) {
                            // The 72dp inset is 16dp of padding plus the 44dp avatar plus the 12dp
                            // spacer, which aligns the divider with the name text.
                            HorizontalDivider(modifier = Modifier.padding(start = 72.dp), thickness = 0.5.dp, color = Color(0x14000000))
                        }
                    }
                }
            }
        }
    }
}

@Composable
private fun Banner(text: String) {
    // Draws a full-width strip in the theme's error container colors, with the message padded
    // inside it.
    Surface(color = MaterialTheme.colorScheme.errorContainer) {
        Text(
            text, color = MaterialTheme.colorScheme.onErrorContainer,
            fontSize = 13.sp,
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 10.dp),
        )
    }
}
