/*
 * No-argument callback for S2.a_2 that captures six values at construction and forwards them to
 * ConversationItemsContent.handleChatClick when invoked.
 */
package app.main;

import kotlinx.coroutines.CoroutineScope;

import androidx.compose.runtime.MutableState;

public final class MainDrawerLambda implements S2.a_2 {
    public final boolean overseasBlocked;
    public final boolean regionSupported;
    public final CoroutineScope scope;
    public final NavApp tab;
    /**
     * Held as the MutableState object itself, not a snapshot of its value, so handleChatClick
     * receives the live holder.
     */
    public final MutableState tablet;
    public final String topRouteCompat;

    public MainDrawerLambda(boolean overseasBlocked, boolean regionSupported, CoroutineScope scope, NavApp tab, MutableState tablet, String topRouteCompat) {
        this.overseasBlocked = overseasBlocked;
        this.regionSupported = regionSupported;
        this.scope = scope;
        this.tab = tab;
        this.tablet = tablet;
        this.topRouteCompat = topRouteCompat;
    }

    @Override
    public final Object a() {
        // Arguments are passed in constructor order, and the callback returns whatever
        // handleChatClick returns.
        return ConversationItemsContent.handleChatClick(this.overseasBlocked, this.regionSupported, this.scope, this.tab, this.tablet, this.topRouteCompat);
    }
}
