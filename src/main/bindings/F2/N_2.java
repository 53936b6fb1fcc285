package F2;

import java.util.Map;
import kotlin.Pair;
import kotlin.collections.MapsKt;

/** Binding of {@code kotlin.collections.MapsKt} (R8 name {@code F2.N_2}). */
public class N_2 {
    N_2() {
    }

    /** mapOf(pairs...) */
    @SafeVarargs
    public static <K, V> Map<K, V> i(Pair<? extends K, ? extends V>... pairs) {
        return MapsKt.mapOf(pairs);
    }
}
