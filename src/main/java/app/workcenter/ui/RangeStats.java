/*
 * A bundle of figures for a range, held in final fields: a total, an index and rank, a ratio,
 * start and end bounds, and optional min and max values. The constructor stores each argument
 * without checks, so start may be greater than end.
 */
package app.workcenter.ui;

public final class RangeStats {
    /**
     * minValue and maxValue are boxed Doubles and may be null. index and rank have no getters.
     */
    public final Double maxValue;
    public final Double minValue;
    public final int total;

    public final int getTotal() {
        return this.total;
    }

    public final int index;
    public final int rank;

    public final Double getMinValue() {
        return this.minValue;
    }

    public final Double getMaxValue() {
        return this.maxValue;
    }

    public final int start;
    public final int end;

    public final int getStart() {
        return this.start;
    }

    public final int getEnd() {
        return this.end;
    }

    public final double ratio;

    public final double getRatio() {
        return this.ratio;
    }

    public RangeStats(int total, int index, int rank, double ratio, int start, int end, Double minValue, Double maxValue) {
        this.total = total;
        this.index = index;
        this.rank = rank;
        this.ratio = ratio;
        this.start = start;
        this.end = end;
        this.minValue = minValue;
        this.maxValue = maxValue;
    }
}
