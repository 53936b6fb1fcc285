/*
 * Shows a preview block inside 10 dp of padding: a small fixed caption in the theme's onSurface
 * color, with the caller's text below it at a larger size.
 */
package app.schedule

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

class EffectPreviewContent(private val text: String) {
    @Composable
    fun renderPreview() {
        Column(modifier = Modifier.padding(10.dp)) {
            Text(
                text = "效果示例（顾客：陈女士）",
                color = MaterialTheme.colorScheme.onSurface,
                fontSize = 11.sp
            )
            // The text is shown exactly as passed in, 4 dp below the caption, with no formatting
            // applied here.
            Text(
                text = text,
                modifier = Modifier.padding(top = 4.dp),
                fontSize = 13.sp,
            )
        }
    }
}
