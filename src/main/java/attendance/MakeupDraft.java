/*
 * Holds a draft request for a makeup punch as an immutable value: date, kind, type and time as
 * strings plus a period index. equals and hashCode both cover all five fields.
 */
package attendance;

import T2.t_2;

public final class MakeupDraft {
    /**
     * date and time are kept as plain strings. Nothing here parses them or checks their format.
     */
    public final String date;
    public final String kind;
    public final String type;
    public final String time;
    public final int periodIdx;

    public MakeupDraft(String date, String kind, String type, String time, int periodIdx) {
        // The four string arguments each go through t_2.h with their field names. periodIdx, an
        // int, does not.
        t_2.h(date, "date");
        t_2.h(kind, "kind");
        t_2.h(type, "type");
        t_2.h(time, "time");
        this.date = date;
        this.kind = kind;
        this.type = type;
        this.time = time;
        this.periodIdx = periodIdx;
    }

    public final String getDate() {
        return this.date;
    }

    public final String getKind() {
        return this.kind;
    }

    public final int getPeriodIdx() {
        return this.periodIdx;
    }

    public final String getTime() {
        return this.time;
    }

    public final String getType() {
        return this.type;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof MakeupDraft)) return false;
        MakeupDraft that = (MakeupDraft) other;
        if (!t_2.c(this.date, that.date)) return false;
        if (!t_2.c(this.kind, that.kind)) return false;
        if (!t_2.c(this.type, that.type)) return false;
        if (!t_2.c(this.time, that.time)) return false;
        // periodIdx is compared last as a primitive, after the four string checks.
        return this.periodIdx == that.periodIdx;
    }

    @Override
    public int hashCode() {
        // periodIdx is added after the final multiply, so two drafts differing only by 1 in
        // periodIdx have hashes differing by exactly 1. Each string sits at a different power of
        // 31, so swapping the kind and type values usually changes the hash.
        return (((((((this.date.hashCode() * 31) + this.kind.hashCode()) * 31) + this.type.hashCode()) * 31) + this.time.hashCode()) * 31) + Integer.hashCode(this.periodIdx);
    }

    @Override
    public String toString() {
        String date = this.date;
        String kind = this.kind;
        String type = this.type;
        String time = this.time;
        int periodIdx = this.periodIdx;
        return "MakeupDraft(date=" + date + ", kind=" + kind + ", type=" + type + ", time=" + time + ", periodIdx=" + periodIdx + ")";
    }
}
