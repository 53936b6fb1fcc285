/*
 * Reaches two Compose state factories. j calls the compiler-generated mutableStateOf$default
 * through a method handle, since javac will not compile calls to a synthetic method; f calls
 * mutableStateListOf directly.
 */
package N;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotMutationPolicy;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import bind.Handles;
import java.lang.invoke.MethodHandle;

/** Binding of {@code androidx.compose.runtime.SnapshotStateKt} (R8 name {@code N.o1_2}). */
public class o1_2 {
    private static final MethodHandle MUTABLE_STATE_OF_DEFAULT = Handles.findStatic(SnapshotStateKt.class,
            "mutableStateOf$default", MutableState.class, Object.class, SnapshotMutationPolicy.class, int.class,
            Object.class);

    o1_2() {
    }

    /** mutableStateOf$default(value, policy, mask, marker) */
    public static MutableState j(Object value, SnapshotMutationPolicy policy, int mask, Object marker) {
        try {
            // In the mask, bit 0 stands for value and bit 1 for policy. For example, mask 2 makes
            // the callee substitute its default policy, so policy may then be null. Kotlin callers
            // pass null as marker.
            return (MutableState) MUTABLE_STATE_OF_DEFAULT.invokeExact(value, policy, mask, marker);
        } catch (Throwable t) {
            throw Handles.rethrow(t);
        }
    }

    /** mutableStateListOf() */
    public static <T> SnapshotStateList<T> f() {
        return SnapshotStateKt.mutableStateListOf();
    }
}
