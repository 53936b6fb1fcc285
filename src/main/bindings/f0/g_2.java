/*
 * Reads Compose's Offset value class, which packs x and y into one long, through method handles
 * resolved once when the class loads. The methods m and n read x and y from a packed long, v
 * unpacks an Offset object into its long, and Companion.c returns the packed zero offset. Each
 * call catches the Throwable that invokeExact declares and throws whatever bind.Handles.rethrow
 * returns.
 */
package f0;

import androidx.compose.ui.geometry.Offset;
import java.lang.invoke.MethodHandle;

/** Static side of androidx.compose.ui.geometry.Offset under its obfuscated names (Offset values are raw longs). */
public class g_2 {
    /**
     * Names such as getX-impl contain a hyphen, which Java source cannot call, so they are looked
     * up by name with the handle type (long) float.
     */
    private static final MethodHandle X = bind.Handles.findStatic(Offset.class, "getX-impl", float.class, long.class);
    private static final MethodHandle Y = bind.Handles.findStatic(Offset.class, "getY-impl", float.class, long.class);
    private static final MethodHandle ZERO = bind.Handles.findVirtual(Offset.Companion.class, "getZero-F1C5BW0", long.class);
    private static final MethodHandle UNBOX = bind.Handles.findVirtual(Offset.class, "unbox-impl", long.class);

    /** Stands in for Offset.Companion. */
    public static final Companion b = new Companion();

    public static class Companion {
        /** getZero(). */
        public long c() {
            try {
                // invokeExact needs the call site's type to match the handle's type exactly, so
                // the long cast and the real Offset.Companion receiver must stay as written, or a
                // WrongMethodTypeException follows.
                return (long) ZERO.invokeExact(Offset.Companion);
            } catch (Throwable t) {
                throw bind.Handles.rethrow(t);
            }
        }
    }

    /** getX-impl(long). */
    public static float m(long packed) {
        try {
            return (float) X.invokeExact(packed);
        } catch (Throwable t) {
            throw bind.Handles.rethrow(t);
        }
    }

    /** getY-impl(long). */
    public static float n(long packed) {
        try {
            return (float) Y.invokeExact(packed);
        } catch (Throwable t) {
            throw bind.Handles.rethrow(t);
        }
    }

    /** unbox-impl(): the packed long of an Offset. */
    public static long v(Offset offset) {
        try {
            return (long) UNBOX.invokeExact(offset);
        } catch (Throwable t) {
            throw bind.Handles.rethrow(t);
        }
    }
}
