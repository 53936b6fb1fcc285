/*
 * Immutable description of which attendance checks apply, built from JSON in one of two shapes or
 * taken as the shared EMPTY value. Companion.fromJson reads a switch-based object into source
 * "v1", with policy "deny" and requireAll true. Companion.fromRule reads a rule holding arrays of
 * location and SSID objects into source "v2", with a configurable policy and a machine-only flag.
 * Both paths end in the one constructor, which rejects null reference fields.
 */
package attendance;

import F2.q_2;
import F2.r_2;
import F2.s_2;

import c3.x_2;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.json.JsonObject;

import util.JsonUtil;

/**
 * 考勤环境：来源、规则名、打卡地点、WiFi 名单与超范围策略。
 *
 * 来源：
 *   - "v1"：按 enabled 开关组装（单个公司位置 + WiFi 名单）
 *   - "v2"：自定义考勤规则，含多个打卡地点 + WiFi 名单 + 超范围策略
 *   - "none"：没有启用任何规则
 */
public final class AttendanceEnv {
    public static final Companion Companion = new Companion(null);

    /** 来源："v1" / "v2" / "none" */
    public final String source;
    /** 当前生效的规则名（v1 用「企业打卡规则」） */
    public final String ruleName;
    /**
     * Stored as passed in, without copying, so later changes to the caller's list show up here and
     * in equals and hashCode.
     */
    public final List<AttendanceLocation> locations;
    public final List<String> wifis;
    /** 超范围策略，如 "deny" / "abnormal" */
    public final String outOfRange;
    /** v1 要求全部条件满足；v2 为 false */
    public final boolean requireAll;
    /** 仅机器打卡（punch_method=machine） */
    public final boolean machineOnly;

    public AttendanceEnv(
        String source,
        String ruleName,
        List<AttendanceLocation> locations,
        List<String> wifis,
        String outOfRange,
        boolean requireAll,
        boolean machineOnly
    ) {
        // Each check throws on null before any field is set, which is why hashCode can call
        // hashCode on these fields without a null test.
        Intrinsics.checkNotNullParameter(source, "source");
        Intrinsics.checkNotNullParameter(ruleName, "ruleName");
        Intrinsics.checkNotNullParameter(locations, "locations");
        Intrinsics.checkNotNullParameter(wifis, "wifis");
        Intrinsics.checkNotNullParameter(outOfRange, "outOfRange");
        this.source = source;
        this.ruleName = ruleName;
        this.locations = locations;
        this.wifis = wifis;
        this.outOfRange = outOfRange;
        this.requireAll = requireAll;
        this.machineOnly = machineOnly;
    }

    /**
     * 是否配置了打卡地点或 WiFi（任一即可）。
     */
    public boolean hasLocationOrWifi() {
        // An env with SSIDs but no locations, or with locations but no SSIDs, still returns true.
        return !locations.isEmpty() || !wifis.isEmpty();
    }

    public String getSource() { return source; }
    public String getRuleName() { return ruleName; }
    public List<AttendanceLocation> getLocations() { return locations; }
    public List<String> getWifis() { return wifis; }
    public String getOutOfRange() { return outOfRange; }
    public boolean getRequireAll() { return requireAll; }

    /**
     * Companion.empty(), and fromJson given a null or disabled object, return this very instance,
     * so an identity test against EMPTY detects those cases.
     */
    public static final AttendanceEnv EMPTY =
        new AttendanceEnv("none", "", r_2.k(),
            r_2.k(), "abnormal", false, false);
    public static AttendanceEnv getEmpty() { return EMPTY; }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {}

        /** 默认环境：source 为 "none"，没有地点与 WiFi */
        public final AttendanceEnv empty() { return AttendanceEnv.getEmpty(); }

        public final AttendanceEnv fromJson(JsonObject obj) {
            // A null object, or an "enabled" value that getBooleanOrFalse reports as false, gives
            // EMPTY, and no other key is read.
            if (obj == null || !JsonUtil.getBooleanOrFalse(obj, "enabled")) return empty();
            List<AttendanceLocation> locs;
            // A latitude that getDouble returns as exactly 0 yields no location, even with
            // loc_enabled true.
            if (JsonUtil.getBooleanOrFalse(obj, "loc_enabled") && JsonUtil.getDouble(obj, "latitude") != 0) {
                double latitude = JsonUtil.getDouble(obj, "latitude");
                double longitude = JsonUtil.getDouble(obj, "longitude");
                int radius = JsonUtil.getInt(obj, "radius_m");
                // A non-positive radius_m becomes 300: 0 or -10 give 300, while 150 stays 150.
                locs = q_2.e(new AttendanceLocation(
                    "公司位置",
                    latitude,
                    longitude,
                    radius <= 0 ? 300 : radius
                ));
            } else {
                locs = r_2.k();
            }
            // wifi_ssids is read only when wifi_enabled is true, so a filled list with the switch
            // off is ignored.
            List<String> wifis = JsonUtil.getBooleanOrFalse(obj, "wifi_enabled")
                ? JsonUtil.getStringList(obj, "wifi_ssids")
                : r_2.k();
            // v1：deny，要求全部条件满足
            return new AttendanceEnv("v1", "企业打卡规则", locs, wifis, "deny", true, false);
        }

        /**
         * V2 多地点 + 多 SSID + out_of_range
         */
        public final AttendanceEnv fromRule(JsonObject rule) {
            // Unlike fromJson there is no EMPTY fallback: the result always has source "v2", even
            // when the rule has no locations or SSIDs.
            Intrinsics.checkNotNullParameter(rule, "rule");
            // The rule name gets no default here, unlike the location names below.
            String name = JsonUtil.getFirstNonBlankString(rule, "name");
            Iterable<JsonObject> locItems = JsonUtil.getObjectList(rule, "locations");
            List<AttendanceLocation> locs = new ArrayList<>(s_2.u(locItems, 10));
            for (JsonObject li : locItems) {
                String n = JsonUtil.getFirstNonBlankString(li, "name");
                if (x_2.X(n)) n = "打卡地点";
                double latitude = JsonUtil.getDouble(li, "latitude");
                double longitude = JsonUtil.getDouble(li, "longitude");
                int radius = JsonUtil.getInt(li, "radius_m");
                // v2 defaults to 200, not the 300 that fromJson uses: radius_m 0 or -1 gives 200,
                // while 80 stays 80.
                if (radius <= 0) radius = 200;
                locs.add(new AttendanceLocation(
                    n,
                    latitude,
                    longitude,
                    radius
                ));
            }
            Iterable<JsonObject> wifiItems = JsonUtil.getObjectList(rule, "wifis");
            List<String> wifis = new ArrayList<>();
            for (JsonObject wi : wifiItems) {
                String s = JsonUtil.getFirstNonBlankString(wi, "name");
                // Entries for which x_2.X holds are dropped, not replaced; the rest keep their
                // order, and duplicates are kept.
                if (x_2.X(s)) continue;
                wifis.add(s);
            }
            String oor = JsonUtil.getFirstNonBlankString(rule, "out_of_range");
            // Falls back to "abnormal", the value EMPTY carries; any other string is stored
            // unchanged, with no check against a known set.
            if (x_2.X(oor)) oor = "abnormal";
            // Calling equals on the literal tolerates a null result; only the exact lowercase
            // "machine" sets the flag.
            boolean machineOnly = "machine".equals(JsonUtil.getFirstNonBlankString(rule, "punch_method"));
            return new AttendanceEnv("v2", name, locs, wifis, oor, false, machineOnly);
        }
    }

    /**
     * Compares all seven fields. List equality is order-sensitive, so the same locations in
     * another order make two envs unequal.
     */
    @Override public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof AttendanceEnv)) return false;
        AttendanceEnv a = (AttendanceEnv) o;
        return Intrinsics.areEqual(source, a.source)
            && Intrinsics.areEqual(ruleName, a.ruleName)
            && Intrinsics.areEqual(locations, a.locations)
            && Intrinsics.areEqual(wifis, a.wifis)
            && Intrinsics.areEqual(outOfRange, a.outOfRange)
            && requireAll == a.requireAll
            && machineOnly == a.machineOnly;
    }

    @Override public int hashCode() {
        int r = source.hashCode();
        r = 31 * r + ruleName.hashCode();
        r = 31 * r + locations.hashCode();
        r = 31 * r + wifis.hashCode();
        r = 31 * r + outOfRange.hashCode();
        r = 31 * r + Boolean.hashCode(requireAll);
        r = 31 * r + Boolean.hashCode(machineOnly);
        return r;
    }

    @Override public String toString() {
        return "AttEnv(source=" + source + ", ruleName=" + ruleName + ", locations=" + locations
            + ", wifis=" + wifis + ", outOfRange=" + outOfRange
            + ", requireAll=" + requireAll + ", machineOnly=" + machineOnly + ")";
    }

    public static final int MAX_ITEMS = 8;

    /** The geofence's (AttendanceKt.evaluateLocation) names of requireAll and outOfRange. */
    public boolean isRequireAll() { return requireAll; }
    public String getOutOfRangePolicy() { return outOfRange; }
}
