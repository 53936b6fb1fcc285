package account

import androidx.compose.runtime.Composable

/** A sub-page's top bar: back arrow and title (the account pages' SubPageHeader). */
@Composable
fun SubPageTopBar(title: String, onBack: () -> Unit) = SubPageHeader(title, onBack)
