/*
 * Renders one 12sp text inside a row, reflecting the owner's current display name.
 */
package app.schedule

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp

/** 显示名称按钮的提示文本。 */
class DisplayNameHintContent(private val info: OwnerDisplayInfo) {
    @Composable
    fun renderNameHint(scope: RowScope) {
        // A blank name, including whitespace only, shows the optional-setting prompt instead of
        // the name.
        Text(
            if (info.displayName.isBlank()) "显示名称（选填，点击设置）" else "显示名称：${info.displayName}",
            fontSize = 12.sp,
        )
    }
}
