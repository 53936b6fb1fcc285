/*
 * Works on Offsets kept as packed longs. d boxes one into an Offset object, m and n hand it to
 * f0.g_2, and r adds two of them through a handle to the hyphenated plus function.
 */
package bind;

import java.lang.invoke.MethodHandle;

/** Static members of androidx.compose.ui.geometry.Offset under their obfuscated names (Offset values are raw longs). */
public class Offset {
    private static final Class<?> OWNER = androidx.compose.ui.geometry.Offset.class;
    /**
     * Both handles are resolved when the class loads. A renamed or retyped library member
     * therefore shows up as a LinkageError on the first use of Offset, not at the call that needs
     * it.
     */
    private static final MethodHandle BOX = Handles.findStatic(OWNER, "box-impl", androidx.compose.ui.geometry.Offset.class, long.class);
    private static final MethodHandle PLUS = Handles.findStatic(OWNER, "plus-MK-Hz9U", long.class, long.class, long.class);

    /** box-impl(long). */
    public static androidx.compose.ui.geometry.Offset d(long packed) {
        try {
            return (androidx.compose.ui.geometry.Offset) BOX.invokeExact(packed);
        } catch (Throwable t) {
            throw Handles.rethrow(t);
        }
    }

    /** getX-impl(long). */
    public static float m(long packed) {
        return f0.g_2.m(packed);
    }

    /** getY-impl(long). */
    public static float n(long packed) {
        return f0.g_2.n(packed);
    }

    /** plus-MK-Hz9U(long, long). */
    public static long r(long first, long second) {
        try {
            return (long) PLUS.invokeExact(first, second);
        } catch (Throwable t) {
            throw Handles.rethrow(t);
        }
    }
}
