package bind;

/** Static members of androidx.compose.ui.graphics.Color under their obfuscated names (Color values are raw longs). */
public class Color {
    /** Stands in for Color.Companion (see {@link g0.Color.Companion}). */
    public static final g0.Color.Companion Companion = g0.Color.Companion;

    /** equals-impl0(long, long). */
    public static boolean n(long first, long second) {
        return g0.Color.equalsImpl0(first, second);
    }

    /** hashCode-impl(long). */
    public static int t(long value) {
        return g0.Color.hashCodeImpl(value);
    }

    /** toString-impl(long). */
    public static String u(long value) {
        return g0.Color.toStringImpl(value);
    }
}
