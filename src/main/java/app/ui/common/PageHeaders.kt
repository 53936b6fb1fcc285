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
    actions.composableAsFunction<Function3<RowScope, Composer, Int, Unit>>(), currentComposer, 0, 0,
)

/**
 * A composable lambda as the Java side takes it. A plain `as` to a function type checks the arity
 * Kotlin-style, which a composable lambda (it implements Function2 up to Function21) fails.
 */
@Suppress("UNCHECKED_CAST")
private fun <T> Any.composableAsFunction(): T = this as T
