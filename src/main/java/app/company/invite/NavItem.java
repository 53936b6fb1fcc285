/*
 * Holds one navigation entry: its route, title, description, icon and an enabled flag. All of
 * these are fixed at construction, and both shorter constructors fill in enabled as true.
 */
package app.company.invite;

import T2.DefaultConstructorMarker;
import T2.Intrinsics;

import androidx.compose.ui.graphics.vector.ImageVector;

public final class NavItem {
    public final String route;
    public final String title;
    public final String desc;
    public final ImageVector icon;
    public final boolean enabled;

    public NavItem(String route, String title, String desc, ImageVector icon, boolean enabled) {
        Intrinsics.h(route, "route");
        Intrinsics.h(title, "title");
        Intrinsics.h(desc, "desc");
        Intrinsics.h(icon, "icon");
        this.route = route;
        this.title = title;
        this.desc = desc;
        this.icon = icon;
        this.enabled = enabled;
    }

    /** An entry shown to everyone (enabled). */
    public NavItem(String route, String title, String desc, ImageVector icon) {
        this(route, title, desc, icon, true);
    }

    /**
     * The int is a bitmask of omitted arguments. Bit 16 marks the fifth argument as omitted, which
     * makes enabled true. For example, i = 16 with enabled false still yields true, while i = 0
     * keeps the value passed in.
     */
    public NavItem(String str, String str2, String str3, ImageVector icon, boolean enabled, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this(str, str2, str3, icon, (i & 16) != 0 ? true : enabled);
    }

    public final ImageVector getIcon() {
        return this.icon;
    }

    public final String getRoute() {
        return this.route;
    }

    public final String getTitle() {
        return this.title;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }
}
