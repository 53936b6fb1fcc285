/*
 * Builds the chat screen's Compose pieces and text helpers: square initial-or-photo avatars, a
 * grid avatar for group conversations, a presence dot, a canvas-drawn voice icon, conversation
 * titles and relative timestamps. ConversationAvatar delegates every tile to NameAvatar, which
 * resolves server-relative URLs through resolveAvatarUrl and picks a background from the shared
 * avatarColors list. formatShortTime and formatFullTime both rank a message by daysBetween, which
 * compares midnight-truncated calendars, and both share the weekdayNames table.
 */
package app.chat2

import com.garmevex.work.core.ServiceLocator
import androidx.compose.foundation.Canvas
import app.chat2.palette.ChatColors
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.garmevex.work.core.net.ConversationDetailDto
import com.garmevex.work.core.net.MemberDto
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

@JvmName("NameAvatar")
@Composable
internal fun NameAvatar(name: String, avatarUrl: String? = null, size: androidx.compose.ui.unit.Dp = 48.dp) {
    // Corner radius scales with size, e.g. 48dp gives 5.76dp, so grid cells keep the same
    // proportions as full avatars.
    val shape = RoundedCornerShape(size * 0.12f)
    val resolvedUrl = resolveAvatarUrl(avatarUrl)
    // Masking the sign bit keeps the index non-negative even for negative hash codes, and the same
    // name always maps to the same colour.
    val color = avatarColors[(name.hashCode() and 0x7fffffff) % avatarColors.size]
    Box(modifier = Modifier.size(size).clip(shape).background(color), contentAlignment = Alignment.Center) {
        // A blank name shows "?" so the tile never renders empty text.
        val initial = name.trim().take(1).ifEmpty { "?" }
        Text(
            text = initial,
            color = Color.White,
            fontSize = (size.value * 0.42f).sp,
            fontWeight = FontWeight.Bold,
        )
        // The image is layered over the initial in the same Box, so the coloured initial remains
        // wherever the image draws nothing, such as while loading.
        if (resolvedUrl != null)
            AsyncImage(
                model = resolvedUrl,
                contentDescription = name,
                modifier = Modifier.size(size),
                contentScale = ContentScale.Crop,
            )
    }
}

@Composable
internal fun ConversationAvatar(
    title: String,
    avatarUrl: String?,
    members: List<MemberDto>,
    myUserId: String,
    size: androidx.compose.ui.unit.Dp = 48.dp,
) {
    // Only the current user's own "user" entry is dropped; an agent entry with the same id stays.
    val others = members.filter { !(it.memberType == "user" && it.userId == myUserId) }
    // An explicit conversation avatar takes precedence over any member-derived picture.
    if (!avatarUrl.isNullOrBlank()) {
        NameAvatar(name = title, avatarUrl = avatarUrl, size = size)
        return
    }
    // With one other member the avatar is that member's; with none it falls back to the title with
    // no image.
    if (others.size <= 1 || members.isEmpty()) {
        val first = others.firstOrNull()
        NameAvatar(name = first?.displayName ?: title, avatarUrl = first?.avatar, size = size)
        return
    }
    // Grid of up to nine member avatars, two or three per row.
    val shown = members.take(9)
    // The grid takes from members rather than others, so the current user's tile can appear; up to
    // four tiles use two columns, five to nine use three.
    val columns = if (shown.size <= 4) 2 else 3
    val gap = 2.dp
    val outerPadding = 3.dp
    // Worked example at 48dp: three columns give (48 - 6 - 4) / 3 ≈ 12.67dp per cell, two columns
    // give (48 - 6 - 2) / 2 = 20dp.
    val cell = (size - outerPadding * 2 - gap * (columns - 1)) / columns
    Column(
        modifier = Modifier
            .size(size)
            .clip(RoundedCornerShape(size * 0.12f))
            .background(Color(0xFFDCDCDC))
            .padding(outerPadding),
        verticalArrangement = Arrangement.spacedBy(gap, Alignment.CenterVertically),
        horizontalAlignment = Alignment.Start,
    ) {
        // Five members chunk into rows of three and two; the short row is centred by the row's
        // spacedBy arrangement.
        shown.chunked(columns).forEach { rowMembers ->
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(gap, Alignment.CenterHorizontally),
                verticalAlignment = Alignment.Top,
            ) {
                rowMembers.forEach { member ->
                    NameAvatar(
                        name = member.displayName,
                        avatarUrl = member.avatar,
                        size = cell,
                    )
                }
            }
        }
    }
}

@JvmName("OnlineDot")
@Composable
internal fun OnlineDot(online: Boolean?, size: androidx.compose.ui.unit.Dp = 8.dp) {
    // Unknown presence draws nothing and takes no space, unlike an offline grey dot.
    if (online == null) return
    Box(
        modifier = Modifier
            .size(size)
            .clip(CircleShape)
            .background(if (online) Color(0xFF07C160) else Color(0xFFB2B2B2)),
    )
}

private val avatarColors =
    listOf(
        Color(0xFF4F7CFF), Color(0xFF3CB5A0), Color(0xFFE8833A), Color(0xFF8E6BEA),
        Color(0xFFE25C7B), Color(0xFF4DA3D9), Color(0xFF6BA84F), Color(0xFFD1A23A),
    )

@JvmName("VoiceButtonIcon")
@Composable
internal fun VoiceButtonIcon(
    size: androidx.compose.ui.unit.Dp = 30.dp,
    color: Color = ChatColors.textPrimary,
) {
    Canvas(modifier = Modifier.size(size)) {
        drawVoiceIcon(color)
    }
}

private fun DrawScope.drawVoiceIcon(color: Color) {
    // The ring radius is inset by half the stroke width so the stroke stays inside the canvas
    // bounds.
    val side = size.minDimension
    val lineWidth = side * 0.06f
    drawCircle(
        color = color,
        radius = (side / 2f) - lineWidth / 2f,
        style = Stroke(width = lineWidth),
    )
    val source = Offset(side * 0.36f, side * 0.5f)
    drawCircle(
        color = color,
        radius = side * 0.045f,
        center = source,
    )
    // Two concentric arcs at 15% and 27% of the side sweep from -40° to +40°, which in Compose
    // points right from the source dot.
    listOf(side * 0.15f, side * 0.27f).forEach { radius ->
        drawArc(
            color = color,
            startAngle = -40f,
            sweepAngle = 80f,
            useCenter = false,
            topLeft = Offset(source.x - radius, source.y - radius),
            size = Size(radius * 2f, radius * 2f),
            style = Stroke(width = lineWidth, cap = StrokeCap.Round),
        )
    }
}

/**
 * Returns null for non-agents or when no presence data exists; homeNodeOnline, when present,
 * overrides the timestamp check.
 */
internal fun MemberDto.isAgentOnline(): Boolean? {
    if (memberType != "agent") return null
    homeNodeOnline?.let { return it }
    val lastSeen = agentNodeLastSeen ?: return null
    if (lastSeen <= 0) return null
    // Online if the agent node was seen within the last 90 seconds.
    return (System.currentTimeMillis() / 1000.0 - lastSeen) < 90.0
}

internal fun conversationTitle(detail: ConversationDetailDto?, myUserId: String): String {
    detail?.let {
        // A non-blank displayName wins, then name, before any member-based title.
        listOf(it.displayName, it.name).firstOrNull { n -> !n.isNullOrBlank() }?.let { return it }
        val others = it.members
            .filter { !(it.memberType == "user" && it.userId == myUserId) }
        if (others.isEmpty()) return "群聊"
        // With six others the title is the first four names joined by "、" followed by "等".
        val prefix = others.take(4).joinToString("、") { m -> m.displayName }
        val suffix = if (others.size > 4) "等" else ""
        return prefix + suffix
    }
    return "群聊"
}

internal fun resolveAvatarUrl(url: String?): String? {
    if (url.isNullOrBlank()) return null
    // Absolute URLs pass through; other values are appended to the base URL after its trailing
    // slashes are stripped.
    if (url.startsWith("http://") || url.startsWith("https://")) return url
    return ServiceLocator.baseUrl.trimEnd('/') + url
}

internal fun formatShortTime(epoch: Double): String {
    // Epoch is in seconds with a fractional part and is converted to milliseconds for Calendar and
    // Date.
    val millis = (epoch * 1000).toLong()
    val dayDiff = daysBetween(millis)
    return when {
        // dayDiff is zero or negative for today and future times, both shown as clock time.
        dayDiff <= 0 -> SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date(millis))
        dayDiff == 1 -> "昨天"
        dayDiff < 7 -> {
            val msgCal = Calendar.getInstance().apply { timeInMillis = millis }
            // DAY_OF_WEEK runs 1 (Sunday) to 7, so subtracting one indexes weekdayNames, which
            // starts on Sunday.
            weekdayNames[msgCal.get(Calendar.DAY_OF_WEEK) - 1]
        }
        else -> SimpleDateFormat("yyyy/M/d", Locale.getDefault()).format(Date(millis))
    }
}

private val weekdayNames = arrayOf("星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六")

/**
 * Works on a clone so the receiver calendar is left unchanged.
 */
private fun Calendar.startOfDay(): Calendar = (this.clone() as Calendar).apply {
    set(Calendar.HOUR_OF_DAY, 0)
    set(Calendar.MINUTE, 0)
    set(Calendar.SECOND, 0)
    set(Calendar.MILLISECOND, 0)
}

internal fun formatFullTime(epoch: Double): String {
    val millis = (epoch * 1000).toLong()
    val timeFmt = SimpleDateFormat("HH:mm", Locale.getDefault())
    val timeStr = timeFmt.format(Date(millis))
    val msgDay = Calendar.getInstance().apply { timeInMillis = millis }
    val dayDiff = daysBetween(millis)
    return when {
        dayDiff <= 0 -> timeStr
        dayDiff == 1 -> "昨天 $timeStr"
        dayDiff < 7 -> "${weekdayNames[msgDay.get(Calendar.DAY_OF_WEEK) - 1]} $timeStr"
        // Messages a week or more old omit the year only when it matches the current year.
        msgDay.get(Calendar.YEAR) == Calendar.getInstance().get(Calendar.YEAR) ->
            SimpleDateFormat("M月d日 HH:mm", Locale.getDefault()).format(Date(millis))
        else -> SimpleDateFormat("yyyy年M月d日 HH:mm", Locale.getDefault()).format(Date(millis))
    }
}

private fun daysBetween(millis: Long): Int {
    val now = Calendar.getInstance().startOfDay()
    val msg = Calendar.getInstance().apply { timeInMillis = millis }.startOfDay()
    // Rounding absorbs 23- or 25-hour days around daylight-saving changes, e.g. 23h / 24h = 0.958
    // rounds to 1; past days give positive counts.
    return Math.round((now.timeInMillis - msg.timeInMillis) / (24.0 * 3600 * 1000)).toInt()
}
