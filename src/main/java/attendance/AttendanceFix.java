/*
 * Immutable value for one position reading: latitude, longitude, accuracy as a float and a
 * millisecond timestamp. It has value equality over all four fields and two pairs of getters for
 * the coordinates.
 */
package attendance;

/**
 * 一次定位读取（纬度/经度/精度/毫秒时戳）
 */
public final class AttendanceFix {
    public final double lat;
    public final double lon;
    public final float accuracyM;
    public final long atMs;

    public AttendanceFix(double lat, double lon, float accuracyM, long atMs) {
        this.lat = lat;
        this.lon = lon;
        this.accuracyM = accuracyM;
        this.atMs = atMs;
    }

    public long getAtMs() { return atMs; }
    public double getLat() { return lat; }
    public double getLon() { return lon; }

    @Override public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof AttendanceFix)) return false;
        AttendanceFix a = (AttendanceFix) o;
        // Double.compare and Float.compare treat NaN as equal to NaN and 0.0 as unequal to -0.0,
        // unlike ==, which keeps equals consistent with hashCode.
        return Double.compare(lat, a.lat) == 0
            && Double.compare(lon, a.lon) == 0
            && Float.compare(accuracyM, a.accuracyM) == 0
            && atMs == a.atMs;
    }

    @Override public int hashCode() {
        int r = Double.hashCode(lat);
        r = 31 * r + Double.hashCode(lon);
        r = 31 * r + Float.hashCode(accuracyM);
        r = 31 * r + Long.hashCode(atMs);
        return r;
    }

    @Override public String toString() {
        return "AttFix(lat=" + lat + ", lon=" + lon + ", accuracyM=" + accuracyM + ", atMs=" + atMs + ")";
    }

    /** The geofence's (AttendanceKt.evaluateLocation) names of lat and lon. */
    public double getLatitude() { return lat; }
    /**
     * getLatitude and getLongitude return the same fields as getLat and getLon.
     */
    public double getLongitude() { return lon; }
}
