/*
 * Value holder with final fields describing one navigation tab: key, label, icon, route, and the
 * locked and adminOnly flags. BottomNavConfig looks tabs up by key, keeps locked tabs present
 * while sanitizing, and hides adminOnly tabs from non-admins. Equality and hashing use all six
 * fields.
 */
package app.main;

import T2.k_2;
import T2.t_2;

import androidx.compose.ui.graphics.vector.ImageVector;

public final class NavApp {
    public final boolean adminOnly;
    public final ImageVector icon;
    public final String key;
    public final String label;
    public final boolean locked;
    public final String route;

    public NavApp(String key, String label, ImageVector icon, String route, boolean locked, boolean adminOnly) {
        t_2.h(key, "key");
        t_2.h(label, "label");
        t_2.h(icon, "icon");
        t_2.h(route, "route");
        this.key = key;
        this.label = label;
        this.icon = icon;
        this.route = route;
        this.locked = locked;
        this.adminOnly = adminOnly;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NavApp)) {
            return false;
        }
        NavApp navApp = (NavApp) obj;
        if (!t_2.c(this.key, navApp.key)) {
            return false;
        }
        if (!t_2.c(this.label, navApp.label)) {
            return false;
        }
        if (!t_2.c(this.icon, navApp.icon)) {
            return false;
        }
        if (!t_2.c(this.route, navApp.route)) {
            return false;
        }
        if (this.locked != navApp.locked) {
            return false;
        }
        return this.adminOnly == navApp.adminOnly;
    }

    public final boolean getAdminOnly() {
        return this.adminOnly;
    }

    public final ImageVector getIcon() {
        return this.icon;
    }

    public final String getKey() {
        return this.key;
    }

    public final String getLabel() {
        return this.label;
    }

    public final boolean getLocked() {
        return this.locked;
    }

    public final String getRoute() {
        return this.route;
    }

    @Override
    public int hashCode() {
        // Combines the same six fields as equals, in the same order, with a factor of 31, which
        // keeps equal objects at equal hashes.
        return (((((((((this.key.hashCode() * 31) + this.label.hashCode()) * 31) + this.icon.hashCode()) * 31) + this.route.hashCode()) * 31) + Boolean.hashCode(this.locked)) * 31) + Boolean.hashCode(this.adminOnly);
    }

    @Override
    public String toString() {
        String key = this.key;
        String label = this.label;
        ImageVector icon = this.icon;
        String route = this.route;
        boolean locked = this.locked;
        return "NavApp(key=" + key + ", label=" + label + ", icon=" + ((Object) icon) + ", route=" + route + ", locked=" + locked + ", adminOnly=" + this.adminOnly + ")";
    }

    // Bits 16 and 32 of the mask fall back to false for locked and adminOnly.
    public NavApp(String key, String label, ImageVector icon, String route, boolean locked, boolean adminOnly, int mask, k_2 marker) {
        // Example: locked true with mask 32 keeps locked true and forces adminOnly false, while
        // mask 48 forces both flags false whatever was passed.
        this(key, label, icon, route, (mask & 16) != 0 ? false : locked, (mask & 32) != 0 ? false : adminOnly);
    }
}
