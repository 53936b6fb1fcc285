/*
 * Closes over a repository, an Android Context and four r0_2 values, and on each invoke casts its
 * single argument to Map and forwards everything to AttendanceScreens.buildAttendanceScreen,
 * returning its result.
 */
package app.schedule;

import N.r0_2;

import S2.Function1;

import android.content.Context;

import f3.M_2;

import java.util.Map;

public final class ProviderLambda implements Function1 {
    public final M_2 repository;
    public final Context context;
    public final r0_2 sortState;
    public final r0_2 filterState;
    public final r0_2 searchState;
    public final r0_2 pageState;

    public ProviderLambda(M_2 repository, Context context, r0_2 sortState, r0_2 filterState, r0_2 searchState, r0_2 pageState) {
        this.repository = repository;
        this.context = context;
        this.sortState = sortState;
        this.filterState = filterState;
        this.searchState = searchState;
        this.pageState = pageState;
    }

    @Override
    public final Object invoke(Object map) {
        // The four r0_2 values go in constructor order (sort, filter, search, page), and a non-Map
        // argument throws ClassCastException before the call.
        return AttendanceScreens.buildAttendanceScreen(this.repository, this.context, this.sortState, this.filterState, this.searchState, this.pageState, (Map) map);
    }
}
