package app.chat

import androidx.compose.runtime.Composable

/** The 团队 tab as its route calls it: a member or AI staff tapped opens their conversation (id, title). */
@Composable
fun SpacesScreen(onOpenChat: (String, String?) -> Unit) = SpacesScreen(onSelectAgent = onOpenChat)
