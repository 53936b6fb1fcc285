/*
 * Reads width and height from a Size packed into a long by calling the hyphenated getWidth-impl
 * and getHeight-impl through method handles; g returns the height and i the width.
 */
package bind;

import java.lang.invoke.MethodHandle;

/** Static members of androidx.compose.ui.geometry.Size under their obfuscated names (Size values are raw longs). */
public class Size {
    private static final Class<?> OWNER = androidx.compose.ui.geometry.Size.class;
    private static final MethodHandle HEIGHT = Handles.findStatic(OWNER, "getHeight-impl", float.class, long.class);
    private static final MethodHandle WIDTH = Handles.findStatic(OWNER, "getWidth-impl", float.class, long.class);

    /** getHeight-impl(long). */
    public static float g(long packed) {
        try {
            // The float cast gives invokeExact the exact return type of the handle's (long)float
            // signature.
            return (float) HEIGHT.invokeExact(packed);
        } catch (Throwable t) {
            throw Handles.rethrow(t);
        }
    }

    /** getWidth-impl(long). */
    public static float i(long packed) {
        try {
            return (float) WIDTH.invokeExact(packed);
        } catch (Throwable t) {
            throw Handles.rethrow(t);
        }
    }
}
