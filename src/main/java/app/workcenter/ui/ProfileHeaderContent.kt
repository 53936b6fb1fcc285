/*
 * Draws a gradient profile header: an avatar circle on the left and, beside it, the name, a
 * nickname line and a row of chips. Name and status come from the constructor rather than from the
 * JSON, while avatar, nickname, code and skill level are read from the profile. Each text value
 * has its own blank fallback, so the header stays filled when fields are missing.
 */
package app.workcenter.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.workcenter.admin.str
import coil.compose.AsyncImage
import kotlinx.serialization.json.JsonObject

class ProfileHeaderContent(
    private val profile: JsonObject,
    private val name: String,
    private val status: String,
) {
    @Composable

    fun content(item: LazyItemScope) {
        // Modifier order matters: the first padding is an outer margin outside the gradient, clip
        // before background rounds the gradient's corners, and the last padding spaces the content
        // inside it.
        Row(
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 6.dp)
                .clip(RoundedCornerShape(18.dp))
                .background(Brush.linearGradient(listOf(Color(0xFF4F6EF7), Color(0xFF8B5CF6))))
                .padding(18.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Clipping before the translucent background keeps both the fill and any avatar image
            // inside the circle.
            Box(
                Modifier
                    .size(60.dp)
                    .clip(CircleShape)
                    .background(Color.White.copy(alpha = 0.25f)),
                contentAlignment = Alignment.Center,
            ) {
                val avatarUrl = profile.str("avatar_url")
                // With no avatar URL the circle shows the name's first character; an empty name,
                // or one starting with a space, gives a blank character, so "U" is shown instead.
                if (avatarUrl.isNotBlank()) AsyncImage(avatarUrl, null, Modifier.fillMaxSize(), contentScale = ContentScale.Crop)
                else Text(name.take(1).ifBlank { "U" }, color = Color.White, fontSize = 26.sp, fontWeight = FontWeight.Bold)
            }
            Spacer(Modifier.width(14.dp))
            Column {
                Text(
                    text = name,
                    color = Color.White,
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Bold,
                )
                // A blank nickname is replaced by a fixed placeholder rather than left empty.
                val nickname = profile.str("nickname")
                Text(
                    text = "别名：${nickname.ifBlank { "未设置" }}",
                    color = Color.White.copy(alpha = 0.88f),
                    fontSize = 12.sp,
                )
                Row(
                    Modifier.padding(top = 8.dp),
                    horizontalArrangement = Arrangement.spacedBy(6.dp),
                ) {
                    // Known status codes show their label, unknown ones the raw code, and a blank
                    // status a dash, so this chip is always present.
                    GlassChip(
                        employmentStatusLabels[status]
                            ?: status.ifBlank { "—" },
                    )
                    // The code chip is the only one that is left out entirely when its value is
                    // blank.
                    if (profile.str("code").isNotBlank()) {
                        GlassChip("工号 ${profile.str("code")}")
                    }
                    // Tries the level label first, then the raw non-blank level, then a dash; for
                    // example an unmapped "L9" shows as "L9" and an empty level as "—".
                    GlassChip(
                        levelLabels[profile.str("skill_level")]
                            ?: profile.str("skill_level").takeIf { it.isNotBlank() }
                            ?: "—",
                    )
                }
            }
        }
    }
}
