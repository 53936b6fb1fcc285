package app.chat2

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.chat2.palette.ChatColors

// The member picker's pieces that AddMembersContent and its row classes call.

internal fun readExistingAgentIds(state: MutableState<Set<String>>): Set<String> = state.value

internal fun writeExistingAgentIds(state: MutableState<Set<String>>, ids: Set<String>) {
    state.value = ids
}

internal fun readExistingUserIds(state: MutableState<Set<String>>): Set<String> = state.value

internal fun writeExistingUserIds(state: MutableState<Set<String>>, ids: Set<String>) {
    state.value = ids
}

internal fun readNameDraft(state: MutableState<String>): String = state.value

internal fun readSearchQuery(state: MutableState<String>): String = state.value

@Composable
internal fun GroupTitleContent.Render() = renderTitle()

@Composable
internal fun SearchFieldContent.Render(inner: @Composable () -> Unit) = renderSearchField(inner)

@Composable
internal fun NameFieldContent.Render(inner: @Composable () -> Unit) = renderNameField(inner)

/** One pickable row: a check circle, the avatar, the name (with an AI tag for staff) and a subtitle. */
@Composable
internal fun PickRowAlias(
    title: String,
    emoji: String?,
    subtitle: String,
    isAgent: Boolean,
    selected: Boolean,
    onToggle: () -> Unit,
) {
    Row(
        Modifier.fillMaxWidth().clickable(onClick = onToggle).padding(horizontal = 16.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(
            Modifier
                .size(22.dp)
                .background(if (selected) ChatColors.accent else Color.White, CircleShape)
                .border(1.dp, if (selected) ChatColors.accent else ChatColors.placeholder, CircleShape),
            contentAlignment = Alignment.Center,
        ) {
            if (selected) Icon(Icons.Default.Check, contentDescription = "已选", tint = Color.White, modifier = Modifier.size(16.dp))
        }
        Spacer(Modifier.width(12.dp))
        NameAvatar(title, emoji, 40.dp)
        Spacer(Modifier.width(12.dp))
        Column(Modifier.weight(1f)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(title, color = ChatColors.Text, fontSize = 16.sp, maxLines = 1, overflow = TextOverflow.Ellipsis)
                if (isAgent) {
                    Spacer(Modifier.width(6.dp))
                    Surface(shape = RoundedCornerShape(4.dp), color = ChatColors.accent.copy(alpha = 0.14f)) {
                        Text("AI", Modifier.padding(horizontal = 5.dp, vertical = 1.dp), color = ChatColors.accent, fontSize = 10.sp)
                    }
                }
            }
            if (subtitle.isNotBlank()) {
                Text(subtitle, color = ChatColors.textSecondary, fontSize = 12.sp, maxLines = 1, overflow = TextOverflow.Ellipsis)
            }
        }
    }
}

/** A list section's sticky header: "<title> <count>". */
@Composable
internal fun SectionHeaderAlias(title: String, count: Int) {
    Text(
        "$title $count",
        Modifier.fillMaxWidth().background(ChatColors.background).padding(horizontal = 16.dp, vertical = 6.dp),
        color = ChatColors.textSecondary,
        fontSize = 13.sp,
        fontWeight = FontWeight.Medium,
    )
}
