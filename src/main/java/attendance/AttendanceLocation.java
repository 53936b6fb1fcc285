/*
 * Immutable named circular area given by a centre latitude, a centre longitude and an integer
 * radius, compared by value over all four fields.
 */
package attendance;

import kotlin.jvm.internal.Intrinsics;

/**
 * 打卡地点
 */
public final class AttendanceLocation {
    public final String name;
    public final double latitude;
    public final double longitude;
    public final int radiusM;

    public AttendanceLocation(String name, double latitude, double longitude, int radiusM) {
        // A null name throws here; hashCode relies on this when it calls name.hashCode().
        Intrinsics.checkNotNullParameter(name, "name");
        this.name = name;
        this.latitude = latitude;
        this.longitude = longitude;
        // The radius is stored as given, including zero or negative values. AttendanceEnv's
        // factories replace non-positive values with 300 (fromJson) or 200 (fromRule) before
        // calling this constructor.
        this.radiusM = radiusM;
    }

    public String getName() { return name; }
    public double getLatitude() { return latitude; }
    public double getLongitude() { return longitude; }
    /**
     * The getter is named getRadius but returns radiusM unchanged.
     */
    public int getRadius() { return radiusM; }

    @Override public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof AttendanceLocation)) return false;
        AttendanceLocation a = (AttendanceLocation) o;
        return Intrinsics.areEqual(name, a.name)
            && Double.compare(latitude, a.latitude) == 0
            && Double.compare(longitude, a.longitude) == 0
            && radiusM == a.radiusM;
    }

    @Override public int hashCode() {
        int r = name.hashCode();
        r = 31 * r + Double.hashCode(latitude);
        r = 31 * r + Double.hashCode(longitude);
        r = 31 * r + Integer.hashCode(radiusM);
        return r;
    }

    @Override public String toString() {
        return "AttLoc(name=" + name + ", lat=" + latitude + ", lon=" + longitude
            + ", radius=" + radiusM + ")";
    }
}
