/*
 * Holds the eight values the conversation list needs. When invoked with a LazyListScope, it
 * forwards all eight to ChatListScreenKt.conversationListContent, adds that scope as the last
 * argument and returns the result. The constructor sets the fields once and nothing reassigns
 * them, so every invocation sees the same captured states and callbacks.
 */
package app.chat2;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import S2.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.foundation.lazy.LazyListScope;

import java.util.List;

public final class ChatScreenInvoker implements Function1 {
    public final List items;
    public final ConversationListViewModel state;
    public final State listState;
    public final MutableState leadingContent;
    public final MutableState trailingContent;
    public final Function2 bottomBar;
    public final State scrollState;
    public final State focusState;

    public ChatScreenInvoker(List items, ConversationListViewModel state, State listState, MutableState leadingContent,
                      MutableState trailingContent, Function2 bottomBar, State scrollState, State focusState) {
        this.items = items;
        this.state = state;
        this.listState = listState;
        this.leadingContent = leadingContent;
        this.trailingContent = trailingContent;
        this.bottomBar = bottomBar;
        this.scrollState = scrollState;
        this.focusState = focusState;
    }

    @Override
    public final Object invoke(Object scope) {
        return ChatListScreenKt.conversationListContent(items, state, listState, leadingContent,
                trailingContent, bottomBar, scrollState, focusState, (LazyListScope) scope);
    }
}
