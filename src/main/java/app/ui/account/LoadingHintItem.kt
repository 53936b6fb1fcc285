/*
 * Shows a one-line hint whose text depends on the shared loading flag. While the flag is true it
 * shows a loading message; otherwise it says usage data is unavailable.
 */
package app.ui.account

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * 加载提示
 */
internal class LoadingHintItem(
    private val loading: MutableState<Boolean>,
) {
    
    @Composable
    fun renderLoadingHint(item: LazyItemScope) {
        // Reading loading.value inside the composable makes the hint recompose each time the flag
        // changes.
        val loadingText: String =
            if (loading.value) "加载中…"
            else "用量数据暂不可用，请稍后重试"
        
        Text(
            text = loadingText,
            modifier = Modifier.padding(horizontal = 6.dp),
            fontSize = 12.sp,
            color = MaterialTheme.colors.onSurface
        )
    }
    
}
