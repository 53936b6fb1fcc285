/*
 * Gives Java callers the IntSize operations whose JVM names contain hyphens, which Java source
 * cannot write: boxing a packed long into an IntSize, unboxing it back, reading width and height
 * from the packed form, and fetching the zero size. Each handle is looked up once, when the class
 * is initialized. Each method calls its handle with invokeExact, so the cast and argument types at
 * the call must match the looked-up signature exactly.
 */
package T0;

import androidx.compose.ui.unit.IntSize;
import java.lang.invoke.MethodHandle;

/** Static side of androidx.compose.ui.unit.IntSize under its obfuscated names (IntSize values are raw longs). */
public class r_2 {
    private static final MethodHandle BOX = bind.Handles.findStatic(IntSize.class, "box-impl", IntSize.class, long.class);
    private static final MethodHandle WIDTH = bind.Handles.findStatic(IntSize.class, "getWidth-impl", int.class, long.class);
    private static final MethodHandle HEIGHT = bind.Handles.findStatic(IntSize.class, "getHeight-impl", int.class, long.class);
    /**
     * ZERO is a virtual handle, so its first argument is the receiver: the Kotlin Companion object
     * passed in a().
     */
    private static final MethodHandle ZERO = bind.Handles.findVirtual(IntSize.Companion.class, "getZero-YbymL2g", long.class);
    private static final MethodHandle UNBOX = bind.Handles.findVirtual(IntSize.class, "unbox-impl", long.class);

    /** Stands in for IntSize.Companion. */
    public static final Companion b = new Companion();

    public static class Companion {
        /** getZero(). */
        public long a() {
            try {
                return (long) ZERO.invokeExact(IntSize.Companion);
            } catch (Throwable t) {
                throw bind.Handles.rethrow(t);
            }
        }
    }

    /** box-impl(long). */
    public static IntSize b(long packed) {
        try {
            return (IntSize) BOX.invokeExact(packed);
        } catch (Throwable t) {
            throw bind.Handles.rethrow(t);
        }
    }

    /** getHeight-impl(long). */
    public static int f(long packed) {
        try {
            return (int) HEIGHT.invokeExact(packed);
        } catch (Throwable t) {
            throw bind.Handles.rethrow(t);
        }
    }

    /** getWidth-impl(long). */
    public static int g(long packed) {
        try {
            return (int) WIDTH.invokeExact(packed);
        } catch (Throwable t) {
            throw bind.Handles.rethrow(t);
        }
    }

    /** unbox-impl(): the packed long of an IntSize. */
    public static long j(IntSize size) {
        // j undoes b: for a packed value p, j(b(p)) gives back p, and g and f on that long read
        // the width and height of the boxed size.
        try {
            return (long) UNBOX.invokeExact(size);
        } catch (Throwable t) {
            throw bind.Handles.rethrow(t);
        }
    }
}
