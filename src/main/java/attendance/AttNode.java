/*
 * Holds one attendance punch as an immutable value: an in/out flag, a label, a period index, an
 * expected time as a long, an actual time as a double, an AttStatus tag and two further strings.
 * All fields are set once in the constructor and read through public fields or getters. isAbnormal
 * classifies the node from its tag alone. equals and hashCode both cover all eight fields, so two
 * nodes match only when every field matches.
 */
package attendance;

import T2.t_2;

public final class AttNode {
    public final boolean isIn;
    public final String label;
    public final int periodIdx;
    public final long expectedAt;
    /**
     * The actual time is a double while the expected time is a long, so the two are compared and
     * hashed by different rules.
     */
    public final double actualAt;
    public final AttStatus tag;
    public final String envFlag;
    public final String defaultTime;

    public AttNode(boolean isIn, String label, int periodIdx, long expectedAt, double actualAt, AttStatus tag, String envFlag, String defaultTime) {
        // Each of the four reference fields goes through t_2.h with its own field name. The three
        // primitive fields skip that call.
        t_2.h(label, "label");
        t_2.h(tag, "tag");
        t_2.h(envFlag, "envFlag");
        t_2.h(defaultTime, "defaultTime");
        this.isIn = isIn;
        this.label = label;
        this.periodIdx = periodIdx;
        this.expectedAt = expectedAt;
        this.actualAt = actualAt;
        this.tag = tag;
        this.envFlag = envFlag;
        this.defaultTime = defaultTime;
    }

    /** 迟到、早退、缺勤、未打卡视为异常节点 */
    public final boolean isAbnormal() {
        // Any AttStatus value other than the four listed here, including any added to the enum
        // later, returns false.
        AttStatus attStatus = this.tag;
        return attStatus == AttStatus.LATE || attStatus == AttStatus.EARLY || attStatus == AttStatus.ABSENT || attStatus == AttStatus.MISSING;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof AttNode)) return false;
        AttNode that = (AttNode) other;
        if (this.isIn != that.isIn) return false;
        if (!t_2.c(this.label, that.label)) return false;
        if (this.periodIdx != that.periodIdx) return false;
        if (this.expectedAt != that.expectedAt) return false;
        // Double.compare treats NaN as equal to NaN and 0.0 as unequal to -0.0. That matches
        // Double.hashCode in hashCode, so equal nodes always hash alike.
        if (Double.compare(this.actualAt, that.actualAt) != 0) return false;
        if (this.tag != that.tag) return false;
        if (!t_2.c(this.envFlag, that.envFlag)) return false;
        return t_2.c(this.defaultTime, that.defaultTime);
    }

    public final double getActualAt() {
        return this.actualAt;
    }

    public final String getDefaultTime() {
        return this.defaultTime;
    }

    public final String getEnvFlag() {
        return this.envFlag;
    }

    public final String getLabel() {
        return this.label;
    }

    public final int getPeriodIdx() {
        return this.periodIdx;
    }

    public final AttStatus getTag() {
        return this.tag;
    }

    public final boolean isIn() {
        return this.isIn;
    }

    @Override
    public int hashCode() {
        // Folds the fields in declaration order, multiplying by 31 between each. For example, isIn
        // true contributes 1231 before the first multiply. Int overflow wraps silently, which only
        // scatters the hash.
        return (((((((((((((Boolean.hashCode(this.isIn) * 31) + this.label.hashCode()) * 31) + Integer.hashCode(this.periodIdx)) * 31) + Long.hashCode(this.expectedAt)) * 31) + Double.hashCode(this.actualAt)) * 31) + this.tag.hashCode()) * 31) + this.envFlag.hashCode()) * 31) + this.defaultTime.hashCode();
    }

    @Override
    public String toString() {
        boolean isIn = this.isIn;
        String label = this.label;
        int periodIdx = this.periodIdx;
        long expectedAt = this.expectedAt;
        double actualAt = this.actualAt;
        AttStatus tag = this.tag;
        String envFlag = this.envFlag;
        String defaultTime = this.defaultTime;
        return "AttNode(isIn=" + isIn + ", label=" + label + ", periodIdx=" + periodIdx + ", expectedAt=" + expectedAt + ", actualAt=" + actualAt + ", tag=" + tag + ", envFlag=" + envFlag + ", defaultTime=" + defaultTime + ")";
    }
}
