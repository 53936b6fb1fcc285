/*
 * Draws a circular avatar of [size]. A non-blank url loads an image through Coil. Otherwise the
 * name's first character is shown on a background picked from six colours by the name's hash.
 */
package app.workcenter.ui.widgets

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage

/** A round avatar: the picture at [url], or the name's first character on a colour of its own. */
@Composable
fun Avatar(name: String, url: String?, size: Dp) {
    val modifier = Modifier.size(size).clip(CircleShape)
    if (!url.isNullOrBlank()) {
        AsyncImage(model = url, contentDescription = name, modifier = modifier)
        return
    }
    val colors = listOf(0xFF2E5BFF, 0xFF10B981, 0xFF8B5CF6, 0xFFF79009, 0xFFEC4F9F, 0xFF06A6D4)
    // Masking the sign bit keeps the hash non-negative, so the modulo always yields a valid index.
    // The same name always gets the same colour.
    Box(modifier.background(Color(colors[(name.hashCode() and 0x7fffffff) % colors.size])), contentAlignment = Alignment.Center) {
        // A blank name shows 客. The text is 40 percent of the size, so 40 dp gives 16 sp.
        Text(name.trim().take(1).ifEmpty { "客" }, color = Color.White, fontSize = (size.value * 0.4f).sp, fontWeight = FontWeight.SemiBold)
    }
}
