/*
 * Renders the 企业微信 section of the basic info tab. It shows a heading, then either a gray
 * placeholder when the list is empty or a horizontally scrollable row. That row holds one
 * StatusTag per link, labeled and colored by whether the link is a friend or a group.
 */
package app.customer.detail

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.*
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.workcenter.ui.getString
import kotlinx.serialization.json.JsonObject

/** 基本信息 Tab · 企业微信关联 */
class BaseTabWecomContent(
    private val wecomLinks: List<JsonObject>,
) {
    @Composable
    fun renderWecomLinks() {
        Text("企业微信", fontSize = 14.sp, fontWeight = FontWeight.SemiBold)
        if (wecomLinks.isEmpty()) {
            Text("未关联企微好友/群", color = Color.Gray, fontSize = 13.sp)
        } else {
            Row(
                Modifier.horizontalScroll(rememberScrollState()),
                horizontalArrangement = Arrangement.spacedBy(6.dp),
            ) {
                // A link counts as a group when its link_type contains "room"; every other type is
                // labeled as a friend and gets the other color pair.
                wecomLinks.forEach { link ->
                    val isGroup = getString(link, "link_type").contains("room")
                    // The name falls back from name to wecom_user_id to room_id, taking the first
                    // non-blank one; if all are blank, the tag shows only its prefix.
                    val name = getString(link, "name").ifBlank { getString(link, "wecom_user_id").ifBlank { getString(link, "room_id") } }
                    StatusTag(
                        (if (isGroup) "群：" else "好友：") + name,
                        if (isGroup) Color(0xFFFEF3C7) else Color(0xFFDBEAFE),
                        if (isGroup) Color(0xFF92400E) else Color(0xFF1E40AF),
                    )
                }
            }
        }
    }
}
