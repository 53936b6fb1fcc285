package app.ui.common

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

/** The page header's default pieces: no actions, and the back button's arrow. */
object PageHeaderComposables {
    private val noActions: @Composable RowScope.() -> Unit = {}
    private val backArrow: @Composable () -> Unit = { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "返回") }

    fun defaultActions() = noActions

    fun backButtonContent() = backArrow
}
