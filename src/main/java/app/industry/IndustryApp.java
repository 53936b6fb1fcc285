/*
 * Holds one app entry of the industry module: a key, a title, an icon, a long tint and a route,
 * all fixed at construction. Equality, hashing and the printed form each cover all five fields.
 * The tint goes through Color.n, Color.t and Color.u rather than being treated as a plain long.
 */
package app.industry;

import bind.Color;
import androidx.compose.ui.graphics.vector.ImageVector;

import kotlin.jvm.internal.DefaultConstructorMarker;
import bind.Intrinsics;

public final class IndustryApp {
    public final ImageVector icon;
    public final String key;
    public final String route;
    public final long tint;
    public final String title;

    /**
     * The marker is ignored, and this overload only forwards to the five-argument constructor.
     */
    public IndustryApp(String key, String title, ImageVector icon, long tint, String route, DefaultConstructorMarker marker) {
        this(key, title, icon, tint, route);
    }

    /**
     * Key, title, icon and route each pass checkNotNullParameter before any field is set; tint is
     * a primitive and has no check.
     */
    public IndustryApp(String key, String title, ImageVector icon, long tint, String route) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(icon, "icon");
        Intrinsics.checkNotNullParameter(route, "route");
        this.key = key;
        this.title = title;
        this.icon = icon;
        this.tint = tint;
        this.route = route;
    }

    public final ImageVector getIcon() {
        return this.icon;
    }

    public final String getKey() {
        return this.key;
    }

    public final String getRoute() {
        return this.route;
    }

    public final long getTint() {
        return this.tint;
    }

    public final String getTitle() {
        return this.title;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof IndustryApp)) {
                return false;
            }
            IndustryApp industryApp = (IndustryApp) obj;
            // Fields are checked in the order key, title, icon, tint, route, and the check stops
            // at the first mismatch; passing the same object returns true at once.
            if (!Intrinsics.c(this.key, industryApp.key) || !Intrinsics.c(this.title, industryApp.title) || !Intrinsics.c(this.icon, industryApp.icon) || !Color.n(this.tint, industryApp.tint) || !Intrinsics.c(this.route, industryApp.route)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the fields with multiplier 31 as ((((key·31 + title)·31 + icon)·31 +
        // Color.t(tint))·31) + route.
        return this.route.hashCode() + ((Color.t(this.tint) + ((this.icon.hashCode() + ((this.title.hashCode() + (this.key.hashCode() * 31)) * 31)) * 31)) * 31);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("IndustryApp(key=");
        sb.append(this.key);
        sb.append(", title=");
        sb.append(this.title);
        sb.append(", icon=");
        sb.append(this.icon);
        sb.append(", tint=");
        sb.append(Color.u(this.tint));
        sb.append(", route=");
        sb.append(this.route);
        sb.append(")");
        return sb.toString();
    }
}
