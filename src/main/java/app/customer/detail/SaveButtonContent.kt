/*
 * Picks the save button's content from the busy state: a 16dp white spinner with a 2dp stroke
 * while isBusy reports true, otherwise the text 保存.
 */
package app.customer.detail

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * 保存按钮内容：提交中显示小转圈、否则显示"保存"文字。
 */
class SaveButtonContent(
    private val busy: MutableState<Boolean>
) {
    /**
     * This is a RowScope extension, so it needs a RowScope receiver such as a button's content
     * lambda.
     */
    @Composable
    fun RowScope.renderButton() {
        if (isBusy(busy)) CircularProgressIndicator(modifier = Modifier.size(16.dp), color = Color.White, strokeWidth = 2.dp) else Text("保存")
    }
}
