/*
 * Reaches the $default forms of the two background modifier functions, which Kotlin generates to
 * fill in omitted arguments, through method handles resolved once at class initialization. The
 * color form takes its Color as a raw long, and the brush form takes a Brush and an alpha float.
 */
package bind;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.graphics.Shape;
import java.lang.invoke.MethodHandle;

/** Static members of androidx.compose.foundation.BackgroundKt that javac cannot name. */
public class BackgroundKt {
    /**
     * In both $default forms the int mask marks which optional arguments take their defaults, and
     * the trailing Object is the marker, which Kotlin callers pass as null.
     */
    private static final MethodHandle BACKGROUND_COLOR_DEFAULT = Handles.findStatic(androidx.compose.foundation.BackgroundKt.class,
            "background-bw27NRU$default", Modifier.class, Modifier.class, long.class, Shape.class, int.class, Object.class);
    private static final MethodHandle BACKGROUND_BRUSH_DEFAULT = Handles.findStatic(androidx.compose.foundation.BackgroundKt.class,
            "background$default", Modifier.class, Modifier.class, Brush.class, Shape.class, float.class, int.class, Object.class);

    /** background-bw27NRU$default(Modifier, Color, Shape, mask, marker). */
    public static Modifier d(Modifier modifier, long color, Shape shape, int mask, Object marker) {
        try {
            return (Modifier) BACKGROUND_COLOR_DEFAULT.invokeExact(modifier, color, shape, mask, marker);
        } catch (Throwable t) {
            throw Handles.rethrow(t);
        }
    }

    /**
     * Runs the same call as d under the $default name; the overload below is told apart by its
     * Brush and float parameters.
     */
    public static Modifier background$default(Modifier modifier, long color, Shape shape, int mask, Object marker) {
        return d(modifier, color, shape, mask, marker);
    }

    public static Modifier background$default(Modifier modifier, Brush brush, Shape shape, float alpha, int mask, Object marker) {
        try {
            return (Modifier) BACKGROUND_BRUSH_DEFAULT.invokeExact(modifier, brush, shape, alpha, mask, marker);
        } catch (Throwable t) {
            throw Handles.rethrow(t);
        }
    }
}
