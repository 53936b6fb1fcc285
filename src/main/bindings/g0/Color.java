/*
 * Gives Java code access to Compose's Color value class, whose colors travel as raw longs, through
 * method handles looked up once at class load. The Companion getters return the gray, transparent
 * and white constants, and h boxes a long into a Color object. The methods l and copy$default run
 * the default-argument copy, and the three Impl methods compare, hash and print raw values. Every
 * handle call catches the Throwable declared by invokeExact and throws what bind.Handles.rethrow
 * returns.
 */
package g0;

import java.lang.invoke.MethodHandle;

/**
 * Static side of androidx.compose.ui.graphics.Color under its obfuscated names (Color values are raw longs);
 * {@code b} and {@code Companion} stand in for Color.Companion.
 */
public class Color {
    private static final Class<?> OWNER = androidx.compose.ui.graphics.Color.class;
    private static final MethodHandle BOX = bind.Handles.findStatic(OWNER, "box-impl", androidx.compose.ui.graphics.Color.class, long.class);
    private static final MethodHandle EQUALS = bind.Handles.findStatic(OWNER, "equals-impl0", boolean.class, long.class, long.class);
    private static final MethodHandle HASH = bind.Handles.findStatic(OWNER, "hashCode-impl", int.class, long.class);
    private static final MethodHandle TO_STRING = bind.Handles.findStatic(OWNER, "toString-impl", String.class, long.class);
    /**
     * The Kotlin stub for copy with default arguments takes the color long, then alpha, red, green
     * and blue, an int bitmask naming the arguments that fall back to defaults, and a marker
     * object.
     */
    private static final MethodHandle COPY_DEFAULT = bind.Handles.findStatic(OWNER, "copy-wmQWz5c$default", long.class, long.class,
            float.class, float.class, float.class, float.class, int.class, Object.class);

    /**
     * b and Companion refer to one shared object, so either spelling reaches the same getters.
     */
    public static final Companion b = new Companion();
    public static final Companion Companion = b;

    protected Color() {
    }

    /** Getters of Color.Companion that the files use; the letters follow the alphabetical order of the kept getters. */
    public static class Companion {
        private static final MethodHandle GRAY = getter("getGray-0d7_KjU");
        private static final MethodHandle TRANSPARENT = getter("getTransparent-0d7_KjU");
        private static final MethodHandle WHITE = getter("getWhite-0d7_KjU");

        /**
         * These getters are instance members of Color.Companion, so findVirtual builds handles
         * whose first argument is the companion object and whose result is the raw long.
         */
        private static MethodHandle getter(String name) {
            return bind.Handles.findVirtual(androidx.compose.ui.graphics.Color.Companion.class, name, long.class);
        }

        private static long get(MethodHandle handle) {
            try {
                // The real Color.Companion is passed as the receiver on every call, and the long
                // cast keeps the call-site type exact for invokeExact.
                return (long) handle.invokeExact(androidx.compose.ui.graphics.Color.Companion);
            } catch (Throwable t) {
                throw bind.Handles.rethrow(t);
            }
        }

        /** getGray() (medium confidence). */
        public long c() {
            return get(GRAY);
        }

        /** getTransparent(). */
        public long e() {
            return get(TRANSPARENT);
        }

        /** getWhite(). */
        public long g() {
            return get(WHITE);
        }
    }

    /** box-impl(long). */
    public static androidx.compose.ui.graphics.Color h(long value) {
        try {
            return (androidx.compose.ui.graphics.Color) BOX.invokeExact(value);
        } catch (Throwable t) {
            throw bind.Handles.rethrow(t);
        }
    }

    /** copy-wmQWz5c$default(color, alpha, red, green, blue, mask, marker). */
    public static long l(long color, float alpha, float red, float green, float blue, int mask, Object marker) {
        // For mask 14 (bits 2, 4 and 8), red, green and blue fall back to their defaults, which
        // are the color's own components. Only the passed alpha is then applied.
        try {
            return (long) COPY_DEFAULT.invokeExact(color, alpha, red, green, blue, mask, marker);
        } catch (Throwable t) {
            throw bind.Handles.rethrow(t);
        }
    }

    public static long copy$default(long color, float alpha, float red, float green, float blue, int mask, Object marker) {
        return l(color, alpha, red, green, blue, mask, marker);
    }

    /**
     * Compares two raw color longs with the value class's own equality, without boxing either one.
     */
    public static boolean equalsImpl0(long first, long second) {
        try {
            return (boolean) EQUALS.invokeExact(first, second);
        } catch (Throwable t) {
            throw bind.Handles.rethrow(t);
        }
    }

    public static int hashCodeImpl(long value) {
        try {
            return (int) HASH.invokeExact(value);
        } catch (Throwable t) {
            throw bind.Handles.rethrow(t);
        }
    }

    public static String toStringImpl(long value) {
        try {
            return (String) TO_STRING.invokeExact(value);
        } catch (Throwable t) {
            throw bind.Handles.rethrow(t);
        }
    }
}
