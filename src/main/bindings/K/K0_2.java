/*
 * Draws a Material 3 Surface that does not respond to clicks. The library function is called
 * through a method handle looked up once, when the class is initialized.
 */
package K;

import androidx.compose.foundation.BorderStroke;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;
import bind.Handles;
import java.lang.invoke.MethodHandle;
import kotlin.jvm.functions.Function2;

/** material3 {@code SurfaceKt}: {@code a} = {@code Surface-T9BRK9s} (non-clickable). */
public class K0_2 {
    /**
     * In the handle type, color and contentColor are packed Color values as long, and the two
     * elevations are Dp values as float.
     */
    private static final MethodHandle SURFACE = Handles.findStatic(androidx.compose.material3.SurfaceKt.class, "Surface-T9BRK9s",
            void.class, Modifier.class, Shape.class, long.class, long.class, float.class, float.class, BorderStroke.class,
            Function2.class, Composer.class, int.class, int.class);

    protected K0_2() {
    }

    public static void a(Modifier modifier, Shape shape, long color, long contentColor, float tonalElevation, float shadowElevation,
            BorderStroke border, Function2 content, Composer composer, int changed, int defaults) {
        try {
            // invokeExact accepts the call only if every static argument type matches the handle
            // type exactly. Widening or boxing any argument makes the call fail at run time.
            SURFACE.invokeExact(modifier, shape, color, contentColor, tonalElevation, shadowElevation, border, content, composer,
                    changed, defaults);
        } catch (Throwable t) {
            throw Handles.rethrow(t);
        }
    }
}
