/*
 * Holds the work-center list state in static fields: a page number starting at 1, a keyword
 * starting empty, an item list from r_2.k(), a total count and a last-refresh time, both starting
 * at 0. The getters and setters on INSTANCE read and write those statics, so every caller shares
 * one copy.
 */
package app.workcenter.ui;

import F2.r_2;
import T2.t_2;
import java.util.List;

public final class WorkCenterState {
    /**
     * The page number starts at 1; setPageNumber stores any int without a range check.
     */
    public static int pageNumber = 1;
    public static String keyword = "";
    public static List items = r_2.k();
    public static int totalCount;
    public static long lastRefreshTime;
    public static final WorkCenterState INSTANCE = new WorkCenterState();

    public final int getPageNumber() {
        return pageNumber;
    }

    public final void setPageNumber(int value) {
        pageNumber = value;
    }

    public final String getKeyword() {
        return keyword;
    }

    /**
     * The two reference setters, setKeyword and setItems, pass the value to t_2.h before storing
     * it, while the int and long setters store their values directly.
     */
    public final void setKeyword(String value) {
        t_2.h(value, "<set-?>");
        keyword = value;
    }

    public final List getItems() {
        return items;
    }

    public final void setItems(List value) {
        t_2.h(value, "<set-?>");
        items = value;
    }

    public final int getTotalCount() {
        return totalCount;
    }

    public final void setTotalCount(int value) {
        totalCount = value;
    }

    public final long getLastRefreshTime() {
        return lastRefreshTime;
    }

    /**
     * The value is stored as given; no unit or clock is fixed here.
     */
    public final void setLastRefreshTime(long value) {
        lastRefreshTime = value;
    }
}
