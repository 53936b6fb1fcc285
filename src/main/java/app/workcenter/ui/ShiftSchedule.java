/*
 * A value held in final fields: a weight, an hour, minute and second, and the name of the next
 * shift. Only nextShift is checked for null.
 */
package app.workcenter.ui;

import T2.Intrinsics;

public final class ShiftSchedule {
    public final String nextShift;

    public final double getWeight() {
        return this.weight;
    }

    public final double weight;

    public final String getNextShift() {
        return this.nextShift;
    }

    public final int hour;

    public final int getHour() {
        return this.hour;
    }

    public final int minute;

    public final int getMinute() {
        return this.minute;
    }

    public final int second;

    public final int getSecond() {
        return this.second;
    }

    /**
     * hour, minute and second are not validated, so values such as 25 or 61 are kept as given.
     */
    public ShiftSchedule(double weight, int hour, int minute, int second, String nextShift) {
        Intrinsics.checkNotNullParameter(nextShift, "nextShift");
        this.weight = weight;
        this.hour = hour;
        this.minute = minute;
        this.second = second;
        this.nextShift = nextShift;
    }
}
