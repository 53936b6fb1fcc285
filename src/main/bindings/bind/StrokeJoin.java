/*
 * Gives StrokeJoin equality and hashing on raw int join values by invoking the class's static
 * helpers through method handles built once at class initialization.
 */
package bind;

import java.lang.invoke.MethodHandle;

/** Static members of androidx.compose.ui.graphics.StrokeJoin under their obfuscated names (values are raw ints). */
public class StrokeJoin {
    private static final Class<?> OWNER = androidx.compose.ui.graphics.StrokeJoin.class;
    private static final MethodHandle EQUALS = Handles.findStatic(OWNER, "equals-impl0", boolean.class, int.class, int.class);
    /**
     * The (int) returning int shape means f's argument and its cast result must both stay int, or
     * invokeExact fails.
     */
    private static final MethodHandle HASH = Handles.findStatic(OWNER, "hashCode-impl", int.class, int.class);

    /** equals-impl0(int, int). */
    public static boolean e(int first, int second) {
        try {
            return (boolean) EQUALS.invokeExact(first, second);
        } catch (Throwable t) {
            throw Handles.rethrow(t);
        }
    }

    /** hashCode-impl(int). */
    public static int f(int value) {
        try {
            return (int) HASH.invokeExact(value);
        } catch (Throwable t) {
            throw Handles.rethrow(t);
        }
    }
}
