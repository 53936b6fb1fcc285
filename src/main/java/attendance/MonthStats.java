/*
 * Holds a month's attendance summary as an immutable value: counts of attended days, late, early
 * and missing punches, plus a set of abnormal dates. equals and hashCode cover all five fields.
 * The set is held by reference, so its contents can still change after construction.
 */
package attendance;

import T2.t_2;

import java.util.Set;

/** 月汇总:出勤天数/迟到/早退/未打卡/异常日期 */
public final class MonthStats {
    /**
     * The counts take any int. No range check stops negatives or values that disagree with the
     * set's size.
     */
    public final int attendDays;
    public final int late;
    public final int early;
    public final int missing;
    /**
     * Raw Set, so element types are not checked by the compiler. The constructor stores the
     * caller's reference without copying it, so later changes to that set show here and alter
     * hashCode.
     */
    public final Set abnormalDates;

    public MonthStats(int attendDays, int late, int early, int missing, Set abnormalDates) {
        // Only the set goes through t_2.h. The int counts cannot be null.
        t_2.h(abnormalDates, "abnormalDates");
        this.attendDays = attendDays;
        this.late = late;
        this.early = early;
        this.missing = missing;
        this.abnormalDates = abnormalDates;
    }

    public final Set getAbnormalDates() {
        return this.abnormalDates;
    }

    public final int getAttendDays() {
        return this.attendDays;
    }

    public final int getEarly() {
        return this.early;
    }

    public final int getLate() {
        return this.late;
    }

    public final int getMissing() {
        return this.missing;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof MonthStats)) return false;
        MonthStats that = (MonthStats) other;
        if (this.attendDays != that.attendDays) return false;
        if (this.late != that.late) return false;
        if (this.early != that.early) return false;
        if (this.missing != that.missing) return false;
        return t_2.c(this.abnormalDates, that.abnormalDates);
    }

    @Override
    public int hashCode() {
        // The set's hash comes last. Under the Set contract it is the sum of its element hashes,
        // so element order does not affect the result.
        return (((((((Integer.hashCode(this.attendDays) * 31) + Integer.hashCode(this.late)) * 31) + Integer.hashCode(this.early)) * 31) + Integer.hashCode(this.missing)) * 31) + this.abnormalDates.hashCode();
    }

    @Override
    public String toString() {
        int attendDays = this.attendDays;
        int late = this.late;
        int early = this.early;
        int missing = this.missing;
        return "MonthStats(attendDays=" + attendDays + ", late=" + late + ", early=" + early + ", missing=" + missing + ", abnormalDates=" + this.abnormalDates + ")";
    }
}
