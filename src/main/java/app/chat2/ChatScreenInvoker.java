package app.chat2;

import N.r0_2;
import N.z1_2;

import S2.Function1;
import S2.Function2;

import v.y_2;

import java.util.List;

/**
 * Captures the eight values once at construction and hands them, together with the scope, to
 * conversationListContent on every call.
 */
public final class ChatScreenInvoker implements Function1 {
    public final List items;
    public final ConversationListViewModel state;
    public final z1_2 listState;
    public final r0_2 leadingContent;
    public final r0_2 trailingContent;
    public final Function2 bottomBar;
    public final z1_2 scrollState;
    public final z1_2 focusState;

    public ChatScreenInvoker(List items, ConversationListViewModel state, z1_2 listState, r0_2 leadingContent,
                      r0_2 trailingContent, Function2 bottomBar, z1_2 scrollState, z1_2 focusState) {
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
        // The scope must be a y_2, and anything else throws ClassCastException. The result is
        // whatever conversationListContent returns.
        return ChatListScreenKt.conversationListContent(items, state, listState, leadingContent,
                trailingContent, bottomBar, scrollState, focusState, (y_2) scope);
    }
}
