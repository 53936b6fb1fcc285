package I2;

import kotlin.comparisons.ComparisonsKt;

/** Binding of {@code kotlin.comparisons.ComparisonsKt} (R8 name {@code I2.b_2}). */
public class b_2 {
    b_2() {
    }

    /** compareValues(a, b) */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static int d(Comparable a, Comparable b) {
        return ComparisonsKt.compareValues(a, b);
    }
}
