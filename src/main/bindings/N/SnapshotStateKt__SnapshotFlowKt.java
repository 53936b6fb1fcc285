package N;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.flow.StateFlow;

/**
 * Spelling of the multifile part {@code androidx.compose.runtime.SnapshotStateKt__SnapshotFlowKt}, which is not
 * public; calls go to the public facade {@code SnapshotStateKt}.
 */
public class SnapshotStateKt__SnapshotFlowKt {
    SnapshotStateKt__SnapshotFlowKt() {
    }

    public static <T> State<T> collectAsState(StateFlow<? extends T> flow, CoroutineContext context, Composer composer,
            int changed, int defaults) {
        return SnapshotStateKt.collectAsState(flow, context, composer, changed, defaults);
    }
}
