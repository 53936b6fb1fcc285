/*
 * Holds a period index with its start and end as longs, as an immutable value whose equality and
 * hash cover all three fields.
 */
package attendance;

/** 节次及其起止时间 */
public final class AttPeriod {
    public final int idx;
    public final long start;
    public final long end;

    /**
     * No order or range check is made, so end before start or a negative idx is accepted as given.
     */
    public AttPeriod(int idx, long start, long end) {
        this.idx = idx;
        this.start = start;
        this.end = end;
    }

    public final long getEnd() {
        return this.end;
    }

    public final int getIdx() {
        return this.idx;
    }

    public final long getStart() {
        return this.start;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof AttPeriod)) return false;
        AttPeriod that = (AttPeriod) other;
        if (this.idx != that.idx) return false;
        if (this.start != that.start) return false;
        return this.end == that.end;
    }

    @Override
    public int hashCode() {
        // Example: idx 1, start 0, end 0 gives (1*31+0)*31+0 = 961, because Long.hashCode(0) is 0.
        return (((Integer.hashCode(this.idx) * 31) + Long.hashCode(this.start)) * 31) + Long.hashCode(this.end);
    }

    @Override
    public String toString() {
        int idx = this.idx;
        long start = this.start;
        long end = this.end;
        return "AttPeriod(idx=" + idx + ", start=" + start + ", end=" + end + ")";
    }
}
