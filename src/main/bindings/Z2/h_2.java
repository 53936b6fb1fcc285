package Z2;

import kotlin.ranges.RangesKt;

/** Binding of {@code kotlin.ranges.RangesKt} (R8 name {@code Z2.h_2}). */
public class h_2 {
    h_2() {
    }

    /** coerceAtLeast(value, minimumValue) */
    public static int e(int value, int minimumValue) {
        return RangesKt.coerceAtLeast(value, minimumValue);
    }
}
