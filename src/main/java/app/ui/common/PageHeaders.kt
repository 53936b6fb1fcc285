package app.ui.common

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer

/**
 * Kotlin callers' form of the page header: title, optional back, subtitle (tappable) and actions.
 * The actions go over as the Function3 they are at run time by a plain class cast (Kotlin's cast
 * to a function type checks the arity, which a `ComposableLambda` answers as 2).
 */
@Composable
fun PageHeader(
    title: String,
    onBack: (() -> Unit)? = null,
    subtitle: String? = null,
    onSubtitleClick: (() -> Unit)? = null,
    actions: @Composable RowScope.() -> Unit = PageHeaderComposables.defaultActions(),
) = PageHeaderKt.pageHeader(
    title, onBack, subtitle, onSubtitleClick,
    actions.asJavaLambda(), currentComposer, 0, 0,
)

/**
 * The composable lambda as the Java composable takes it (a Function3). A checked `as` to a function
 * type tests the arity, which a composable lambda reports as 2 whatever its parameters.
 */
@Suppress("UNCHECKED_CAST")
private fun <T> Any.asJavaLambda(): T = this as T
