/*
 * Holds one app-center tile as an immutable value: the key passed to onOpen when the tile is
 * tapped, the title that is shown and searched, the icon, and the packed tint colour. Equality and
 * hashing cover all four fields, and the tint is compared as a Color value.
 */
package app.workcenter.ui;

import T2.DefaultConstructorMarker;
import T2.Intrinsics;

import g0.Color;

import androidx.compose.ui.graphics.vector.ImageVector;

public final class AppEntry {
    public final ImageVector icon;
    public final String key;
    public final String title;
    public final long tint;

    /**
     * This overload ignores its marker parameter and forwards to the main constructor, so callers
     * that pass null get the same result.
     */
    public AppEntry(String key, String title, ImageVector icon2, long tint2, DefaultConstructorMarker defaultConstructorMarker) {
        this(key, title, icon2, tint2);
    }

    /**
     * key, title and icon must be non-null or checkNotNullParameter throws; tint is a raw long, so
     * any value is accepted.
     */
    public AppEntry(String key2, String title2, ImageVector icon2, long tint2) {
        Intrinsics.checkNotNullParameter(key2, "key");
        Intrinsics.checkNotNullParameter(title2, "title");
        Intrinsics.checkNotNullParameter(icon2, "icon");
        this.key = key2;
        this.title = title2;
        this.icon = icon2;
        this.tint = tint2;
    }

    public final ImageVector getIcon() {
        return this.icon;
    }

    public final String getKey() {
        return this.key;
    }

    public final long getTint() {
        return this.tint;
    }

    public final String getTitle() {
        return this.title;
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof AppEntry)) {
                return false;
            }
            AppEntry that = (AppEntry) obj;
            if (!Intrinsics.areEqual(this.key, that.key) || !Intrinsics.areEqual(this.title, that.title) || !Intrinsics.areEqual(this.icon, that.icon) || !Color.equalsImpl0(this.tint, that.tint)) {
                return false;
            }
            return true;
        }
        return true;
    }

    @Override // java.lang.Object
    public int hashCode() {
        // Combines the field hashes with the usual multiplier of 31 in field order. It agrees with
        // equals because both use the same four fields.
        return (((((this.key.hashCode() * 31) + this.title.hashCode()) * 31) + this.icon.hashCode()) * 31) + Color.hashCodeImpl(this.tint);
    }

    @Override // java.lang.Object
    public String toString() {
        String str = this.key;
        String str2 = this.title;
        ImageVector imageVector = this.icon;
        String tintToString = Color.toStringImpl(this.tint);
        return "AppEntry(key=" + str + ", title=" + str2 + ", icon=" + imageVector + ", tint=" + tintToString + ")";
    }
}
