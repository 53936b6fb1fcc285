/*
 * Immutable set of eleven text filter criteria, where the defaults are empty strings and blank
 * values are not counted as active. Instances are replaced, never changed. copy builds a new
 * instance, and copy$default takes every argument whose mask bit is set from the existing
 * instance, so callers can change only the fields they pick. countNonBlank reports how many
 * criteria are active and counts the balance minimum and maximum as one. Every field is checked
 * for null both at construction and in copy.
 */
package app.customer.detail;

import bind.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.Iterator;
import java.util.List;

public final class Filters {
    public final String balMax;
    public final String balMin;
    public final String date;
    public final String level;
    public final String ownership;
    public final String service;
    public final String source;
    public final String stage;
    public final String state;
    public final String tagId;
    public final String visit;

    /**
     * Each of the eleven arguments must be non-null; a null one throws before any field is
     * assigned.
     */
    public Filters(String source, String tagId, String level, String state, String stage, String visit, String service, String ownership, String date, String balMin, String balMax) {
        Intrinsics.checkNotNullParameter(source, "source");
        Intrinsics.checkNotNullParameter(tagId, "tagId");
        Intrinsics.checkNotNullParameter(level, "level");
        Intrinsics.checkNotNullParameter(state, "state");
        Intrinsics.checkNotNullParameter(stage, "stage");
        Intrinsics.checkNotNullParameter(visit, "visit");
        Intrinsics.checkNotNullParameter(service, "service");
        Intrinsics.checkNotNullParameter(ownership, "ownership");
        Intrinsics.checkNotNullParameter(date, "date");
        Intrinsics.checkNotNullParameter(balMin, "balMin");
        Intrinsics.checkNotNullParameter(balMax, "balMax");
        this.source = source;
        this.tagId = tagId;
        this.level = level;
        this.state = state;
        this.stage = stage;
        this.visit = visit;
        this.service = service;
        this.ownership = ownership;
        this.date = date;
        this.balMin = balMin;
        this.balMax = balMax;
    }

    /**
     * Default-argument entry point. Each mask bit, from 1 (source) up to 1024 (balMax) in field
     * order, replaces that argument with an empty string. For example, mask 3 clears source and
     * tagId and keeps the other nine passed values. The marker is unused.
     */
    public Filters(String source, String tagId, String level, String state, String stage, String visit, String service, String ownership, String date, String balMin, String balMax, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? "" : source,
                (mask & 2) != 0 ? "" : tagId,
                (mask & 4) != 0 ? "" : level,
                (mask & 8) != 0 ? "" : state,
                (mask & 16) != 0 ? "" : stage,
                (mask & 32) != 0 ? "" : visit,
                (mask & 64) != 0 ? "" : service,
                (mask & 128) != 0 ? "" : ownership,
                (mask & 256) != 0 ? "" : date,
                (mask & 512) != 0 ? "" : balMin,
                (mask & 1024) != 0 ? "" : balMax);
    }

    /**
     * Unlike the constructor, a set mask bit here takes the value from the given filters instead
     * of an empty string. Mask 2047 (all eleven bits) returns an equal copy. Mask 2046 keeps
     * everything except source, which then comes from the argument. The marker is ignored.
     */
    public static /* synthetic */ Filters copy$default(Filters filters, String source, String tagId, String level, String state, String stage, String visit, String service, String ownership, String date, String balMin, String balMax, int mask, Object marker) {
        if ((mask & 1) != 0) {
            source = filters.source;
        }
        if ((mask & 2) != 0) {
            tagId = filters.tagId;
        }
        if ((mask & 4) != 0) {
            level = filters.level;
        }
        if ((mask & 8) != 0) {
            state = filters.state;
        }
        if ((mask & 16) != 0) {
            stage = filters.stage;
        }
        if ((mask & 32) != 0) {
            visit = filters.visit;
        }
        if ((mask & 64) != 0) {
            service = filters.service;
        }
        if ((mask & 128) != 0) {
            ownership = filters.ownership;
        }
        if ((mask & 256) != 0) {
            date = filters.date;
        }
        if ((mask & 512) != 0) {
            balMin = filters.balMin;
        }
        if ((mask & 1024) != 0) {
            balMax = filters.balMax;
        }
        // Delegating to copy reapplies its null checks, so a null argument whose mask bit is clear
        // still throws.
        return filters.copy(source, tagId, level, state, stage, visit, service, ownership, date, balMin, balMax);
    }

    /**
     * Builds a new instance and leaves this one untouched. The call goes through the constructor,
     * so each argument is null-checked twice.
     */
    public final Filters copy(String source, String tagId, String level, String state, String stage, String visit, String service, String ownership, String date, String balMin, String balMax) {
        Intrinsics.checkNotNullParameter(source, "source");
        Intrinsics.checkNotNullParameter(tagId, "tagId");
        Intrinsics.checkNotNullParameter(level, "level");
        Intrinsics.checkNotNullParameter(state, "state");
        Intrinsics.checkNotNullParameter(stage, "stage");
        Intrinsics.checkNotNullParameter(visit, "visit");
        Intrinsics.checkNotNullParameter(service, "service");
        Intrinsics.checkNotNullParameter(ownership, "ownership");
        Intrinsics.checkNotNullParameter(date, "date");
        Intrinsics.checkNotNullParameter(balMin, "balMin");
        Intrinsics.checkNotNullParameter(balMax, "balMax");
        return new Filters(source, tagId, level, state, stage, visit, service, ownership, date, balMin, balMax);
    }

    public final String getBalMax() {
        return this.balMax;
    }

    public final String getBalMin() {
        return this.balMin;
    }

    // 余额区间算作一项：最小值为空时看最大值
    public final int countNonBlank() {
        // Ten candidates are checked: the nine other filters plus one value standing for the
        // balance range. Take source "a", balMin "" and balMax "500" with everything else blank.
        // The candidates are "a" and "500" plus eight blanks, giving 2. With balMin "100" and
        // balMax "500", the balance still adds only 1. Whitespace-only strings count as blank.
        List list = CollectionsKt.n(new String[]{this.source, this.tagId, this.level, this.state, this.stage, this.visit, this.service, this.ownership, this.date, StringsKt.isBlank(this.balMin) ? this.balMax : this.balMin});
        int n = 0;
        if (list == null || !list.isEmpty()) {
            Iterator iterator = list.iterator();
            while (iterator.hasNext()) {
                // The count throws if it ever wraps past Integer.MAX_VALUE; with ten candidates
                // the result stays between 0 and 10.
                if (!StringsKt.isBlank((String) iterator.next()) && ++n < 0) {
                    CollectionsKt.throwCountOverflow();
                }
            }
        }
        return n;
    }

    public final String getDate() {
        return this.date;
    }

    public final String getLevel() {
        return this.level;
    }

    public final String getOwnership() {
        return this.ownership;
    }

    public boolean equals(Object object) {
        if (this == object) return true;
        if (!(object instanceof Filters)) return false;
        Filters filters = (Filters) object;
        // All eleven fields must match, and the checks stop at the first one that differs, in
        // declaration order.
        if (!Intrinsics.areEqual(this.source, filters.source)) return false;
        if (!Intrinsics.areEqual(this.tagId, filters.tagId)) return false;
        if (!Intrinsics.areEqual(this.level, filters.level)) return false;
        if (!Intrinsics.areEqual(this.state, filters.state)) return false;
        if (!Intrinsics.areEqual(this.stage, filters.stage)) return false;
        if (!Intrinsics.areEqual(this.visit, filters.visit)) return false;
        if (!Intrinsics.areEqual(this.service, filters.service)) return false;
        if (!Intrinsics.areEqual(this.ownership, filters.ownership)) return false;
        if (!Intrinsics.areEqual(this.date, filters.date)) return false;
        if (!Intrinsics.areEqual(this.balMin, filters.balMin)) return false;
        if (!Intrinsics.areEqual(this.balMax, filters.balMax)) return false;
        return true;
    }

    public final String getService() {
        return this.service;
    }

    public final String getSource() {
        return this.source;
    }

    public final String getStage() {
        return this.stage;
    }

    public final String getState() {
        return this.state;
    }

    public final String getTagId() {
        return this.tagId;
    }

    public final String getVisit() {
        return this.visit;
    }

    public int hashCode() {
        // Fields are combined with the multiplier 31 in declaration order, the same order equals
        // uses. No null handling is needed, because the constructor rejects null fields.
        return (((((((((this.source.hashCode() * 31 + this.tagId.hashCode()) * 31 + this.level.hashCode()) * 31 + this.state.hashCode()) * 31 + this.stage.hashCode()) * 31 + this.visit.hashCode()) * 31 + this.service.hashCode()) * 31 + this.ownership.hashCode()) * 31 + this.date.hashCode()) * 31 + this.balMin.hashCode()) * 31 + this.balMax.hashCode();
    }

    public String toString() {
        String source = this.source;
        String tagId = this.tagId;
        String level = this.level;
        String state = this.state;
        String stage = this.stage;
        String visit = this.visit;
        String service = this.service;
        String ownership = this.ownership;
        String date = this.date;
        String balMin = this.balMin;
        String balMax = this.balMax;
        StringBuilder stringBuilder = new StringBuilder("Filters(source=").append(source).append(", tagId=").append(tagId).append(", level=").append(level).append(", state=").append(state).append(", stage=").append(stage).append(", visit=").append(visit).append(", service=").append(service).append(", ownership=").append(ownership).append(", date=").append(date).append(", balMin=").append(balMin).append(", balMax=").append(balMax).append(")");
        return stringBuilder.toString();
    }
}
