package app.ui.common

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer

/** Kotlin callers' form of the page header: title, optional back, subtitle (tappable) and actions. */
@Suppress("UNCHECKED_CAST")
@Composable
fun PageHeader(
    title: String,
    onBack: (() -> Unit)? = null,
    subtitle: String? = null,
    onSubtitleClick: (() -> Unit)? = null,
    actions: @Composable RowScope.() -> Unit = PageHeaderComposables.defaultActions(),
) = PageHeaderKt.pageHeader(
    title, onBack, subtitle, onSubtitleClick,
    actions as Function3<RowScope, Composer, Int, Unit>, currentComposer, 0, 0,
)
