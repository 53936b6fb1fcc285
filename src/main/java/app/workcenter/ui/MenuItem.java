/*
 * A menu entry with final fields for a key, title, description, icon and position. The constructor
 * rejects null for each of its four object arguments. The overload that takes a marker ignores it
 * and forwards to the main constructor.
 */
package app.workcenter.ui;

import T2.DefaultConstructorMarker;

import T2.Intrinsics;

import androidx.compose.ui.graphics.vector.ImageVector;

public final class MenuItem {
    /**
     * description has no getter, so callers read this public field directly; it is filled from the
     * desc argument.
     */
    public final String description;
    public final ImageVector icon;
    public final String key;
    /**
     * position is stored as given, and nothing here checks its range or whether it is unique.
     */
    public final long position;

    public final ImageVector getIcon() {
        return this.icon;
    }

    public final String title;

    public final String getTitle() {
        return this.title;
    }

    public final String getKey() {
        return this.key;
    }

    public final long getPosition() {
        return this.position;
    }

    public MenuItem(String key, String title, String desc, ImageVector icon, long position) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(desc, "desc");
        Intrinsics.checkNotNullParameter(icon, "icon");
        this.key = key;
        this.title = title;
        this.description = desc;
        this.icon = icon;
        this.position = position;
    }

    public MenuItem(String key, String title, String desc, ImageVector icon, long position, DefaultConstructorMarker marker) {
        this(key, title, desc, icon, position);
    }
}
