/*
 * Keeps a per-route visit counter in the navigation SharedPreferences from ServiceLocator, keyed
 * by the route string itself. recordVisit reads the stored count, which defaults to 0, and stores
 * it plus one; "overview" is never counted.
 */
package app.company.invite;

import kotlin.collections.CollectionsKt;

import android.content.SharedPreferences;

import com.garmevex.work.core.ServiceLocator;

import java.util.List;

/**
 * 导航路由的访问计数，本地记录在 SharedPreferences 中。
 */
public final class NavUsageStats {
    public static final NavUsageStats INSTANCE = new NavUsageStats();

    /**
     * recordVisit does not check routes against this list, so other routes are counted too.
     */
    public static final List<String> routes = CollectionsKt.listOf("approval-records", "task-center", "members", "attendance",
            "leaves", "sch-board", "company-info", "cm-owner");

    private NavUsageStats() {
    }

    public final int getVisitCount(String route) {
        return getPrefs().getInt("" + route, 0);
    }

    public final List<String> getRoutes() {
        return routes;
    }

    public final SharedPreferences getPrefs() {
        return ServiceLocator.INSTANCE.getNavPrefs();
    }

    public final void recordVisit(String route) {
        // 概览页不计数
        if (route.equals("overview")) {
            return;
        }
        // apply() updates the in-memory value at once and writes to disk asynchronously.
        getPrefs().edit().putInt("" + route, getVisitCount(route) + 1).apply();
    }
}
