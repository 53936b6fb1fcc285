/*
 * Builds Compose rounded-corner shapes from raw dp floats. The methods c and RoundedCornerShape
 * use one radius for all corners, d takes a radius per corner, and f returns the circle shape. The
 * hyphenated Kotlin names behind c and d are called through method handles resolved once at class
 * load.
 */
package z;

import androidx.compose.foundation.shape.RoundedCornerShape;
import java.lang.invoke.MethodHandle;

/** androidx.compose.foundation.shape.RoundedCornerShapeKt under its obfuscated names (Dp values are raw floats). */
public class RoundedCornerShapeKt {
    private static final Class<?> OWNER = androidx.compose.foundation.shape.RoundedCornerShapeKt.class;
    private static final MethodHandle ALL = bind.Handles.findStatic(OWNER, "RoundedCornerShape-0680j_4", RoundedCornerShape.class, float.class);
    /**
     * EACH takes the four corner sizes in the order topStart, topEnd, bottomEnd, bottomStart.
     */
    private static final MethodHandle EACH = bind.Handles.findStatic(OWNER, "RoundedCornerShape-a9UjIt4", RoundedCornerShape.class,
            float.class, float.class, float.class, float.class);

    /** RoundedCornerShape-0680j_4(size in dp). */
    public static RoundedCornerShape c(float size) {
        try {
            return (RoundedCornerShape) ALL.invokeExact(size);
        } catch (Throwable t) {
            throw bind.Handles.rethrow(t);
        }
    }

    /** RoundedCornerShape-a9UjIt4(topStart, topEnd, bottomEnd, bottomStart in dp). */
    public static RoundedCornerShape d(float topStart, float topEnd, float bottomEnd, float bottomStart) {
        try {
            // For example, d(12, 12, 0, 0) rounds only the two top corners by 12 dp and leaves the
            // bottom corners square.
            return (RoundedCornerShape) EACH.invokeExact(topStart, topEnd, bottomEnd, bottomStart);
        } catch (Throwable t) {
            throw bind.Handles.rethrow(t);
        }
    }

    /** getCircleShape(). */
    public static RoundedCornerShape f() {
        return androidx.compose.foundation.shape.RoundedCornerShapeKt.getCircleShape();
    }

    /** The Dp overload, RoundedCornerShape-0680j_4. */
    public static RoundedCornerShape RoundedCornerShape(float size) {
        // Delegates to c, so both names share the same handle call.
        return c(size);
    }
}
