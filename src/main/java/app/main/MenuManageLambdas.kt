package app.main

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.ArrowDownward
import androidx.compose.material.icons.filled.ArrowUpward
import androidx.compose.material.icons.filled.RemoveCircleOutline
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** 菜单栏管理's icon buttons' contents and the list's closing gap. */
object MenuManageLambdas {
    val moveUpIcon: @Composable () -> Unit = { Icon(Icons.Default.ArrowUpward, contentDescription = "上移") }
    val moveDownIcon: @Composable () -> Unit = { Icon(Icons.Default.ArrowDownward, contentDescription = "下移") }
    val removeIcon: @Composable () -> Unit = {
        Icon(Icons.Default.RemoveCircleOutline, contentDescription = "移除", tint = MaterialTheme.colorScheme.error)
    }
    val addIcon: @Composable () -> Unit = {
        Icon(Icons.Default.Add, contentDescription = "添加", tint = MaterialTheme.colorScheme.primary)
    }
    val footer: @Composable LazyItemScope.() -> Unit = { Spacer(Modifier.height(24.dp)) }
}
