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
    Function3::class.java.cast(actions), currentComposer, 0, 0,
)
