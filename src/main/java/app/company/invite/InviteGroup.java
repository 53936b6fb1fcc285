/*
 * Pairs a title with an untyped list of items; both fields are public and final, and each getter
 * returns the stored reference unchanged.
 */
package app.company.invite;

import T2.Intrinsics;

import java.util.List;

public final class InviteGroup {
    public final String title;
    public final List items;

    public InviteGroup(String title, List items) {
        Intrinsics.h(title, "title");
        Intrinsics.h(items, "items");
        this.title = title;
        this.items = items;
    }

    public final List getItems() {
        return this.items;
    }

    public final String getTitle() {
        return this.title;
    }
}
