/*
 * Gives Kotlin callers short forms of the page header pieces. pageHeader passes leading on as
 * onBack and trailing as actions to PageHeader. The two search helpers call PageHeaderKt directly,
 * supplying the current composer and 0 themselves.
 */
package app.ui.common

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer

// The Kotlin callers' forms (SpacesScreen) of PageHeaderKt's Java statics.

@Composable
fun pageHeader(
    title: String,
    leading: (() -> Unit)? = null,
    trailing: @Composable RowScope.() -> Unit = PageHeaderComposables.defaultActions(),
) = PageHeader(title, onBack = leading, actions = trailing)

/**
 * Supplies the current composer and 0 after the toggle state and callback.
 */
@Composable
fun searchAction(active: Boolean, onToggle: () -> Unit) =
    PageHeaderKt.searchAction(active, onToggle, currentComposer, 0)

@Composable
fun headerSearchField(query: String, onChange: (String) -> Unit, hint: String) =
    PageHeaderKt.headerSearchField(query, onChange, hint, currentComposer, 0)
