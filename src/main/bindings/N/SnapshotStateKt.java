package N;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotMutationPolicy;
import androidx.compose.runtime.State;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.flow.StateFlow;

/** Half-renamed spelling of {@code androidx.compose.runtime.SnapshotStateKt}; obfuscated members come from {@link o1_2}. */
public class SnapshotStateKt extends o1_2 {
    SnapshotStateKt() {
    }

    /** The synthetic {@code mutableStateOf$default}, which javac cannot call on the real class. */
    public static MutableState mutableStateOf$default(Object value, SnapshotMutationPolicy policy, int mask, Object marker) {
        return j(value, policy, mask, marker);
    }

    public static <T> State<T> collectAsState(StateFlow<? extends T> flow, CoroutineContext context, Composer composer,
            int changed, int defaults) {
        return androidx.compose.runtime.SnapshotStateKt.collectAsState(flow, context, composer, changed, defaults);
    }
}
