/*
 * Holds an immutable per-user record of a time string, a count and an enabled flag. Both
 * constructors end in the four-argument one, and count is stored as given, with no range check.
 */
package app.schedule;

import T2.DefaultConstructorMarker;
import T2.Intrinsics;

public final class UserTimeRecord {
    public final String userId;
    public final String time;
    public final int count;
    public final boolean enabled;

    public UserTimeRecord(String userId, String time, int count, boolean enabled) {
        Intrinsics.h(userId, "userId");
        Intrinsics.h(time, "time");
        this.userId = userId;
        this.time = time;
        this.count = count;
        this.enabled = enabled;
    }

    // 默认参数构造：未传 enabled 时为 false
    public UserTimeRecord(String userId, String time, int count, boolean enabled, int mask, DefaultConstructorMarker marker) {
        // The 8 bit of mask marks enabled as omitted: mask = 8 gives false whatever was passed,
        // and mask = 0 keeps the passed value; other bits and marker are ignored.
        this(userId, time, count, (mask & 8) != 0 ? false : enabled);
    }

    public final int getCount() {
        return count;
    }

    public final boolean isEnabled() {
        return enabled;
    }

    public final String getTime() {
        return time;
    }

    public final String getUserId() {
        return userId;
    }
}
