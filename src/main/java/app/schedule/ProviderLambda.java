/*
 * Closes over a repository, an Android Context and four r0_2 values, and on each invoke casts its
 * single argument to Map and forwards everything to AttendanceScreens.buildAttendanceScreen,
 * returning its result.
 */
package app.schedule;

import androidx.compose.runtime.MutableState;

import S2.Function1;

import android.content.Context;

import kotlinx.coroutines.CoroutineScope;

import java.util.Map;

public final class ProviderLambda implements Function1 {
    public final CoroutineScope repository;
    public final Context context;
    public final MutableState sortState;
    public final MutableState filterState;
    public final MutableState searchState;
    public final MutableState pageState;

    public ProviderLambda(CoroutineScope repository, Context context, MutableState sortState, MutableState filterState, MutableState searchState, MutableState pageState) {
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
