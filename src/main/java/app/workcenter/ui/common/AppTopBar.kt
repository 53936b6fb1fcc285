package app.workcenter.ui.common

import androidx.compose.runtime.Composable
import app.ui.common.PageHeader

/** The work center's top bar: back arrow and title. */
@Composable
fun AppTopBar(title: String, onBack: () -> Unit) = PageHeader(title, onBack)
