/*
 * Exposes material3's clickable Surface as c, reached through a method handle because its compiled
 * name has a hyphen. Callers pass colors as the raw long of Compose's Color and elevations as the
 * raw float of Dp. The three trailing ints go through untouched.
 */
package K;

import androidx.compose.foundation.BorderStroke;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;
import bind.Handles;
import java.lang.invoke.MethodHandle;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** Half-renamed spelling of {@link K0_2} (material3 {@code SurfaceKt}); {@code c} = {@code Surface-o_FOJdg} (clickable). */
public class Surface extends K0_2 {
    /**
     * Eleven composable parameters need two changed ints under the Compose compiler's layout of
     * ten per int, hence changed and changed1.
     */
    private static final MethodHandle CLICKABLE_SURFACE = Handles.findStatic(androidx.compose.material3.SurfaceKt.class,
            "Surface-o_FOJdg", void.class, Function0.class, Modifier.class, boolean.class, Shape.class, long.class, long.class,
            float.class, float.class, BorderStroke.class, MutableInteractionSource.class, Function2.class, Composer.class, int.class,
            int.class, int.class);

    protected Surface() {
    }

    public static void c(Function0 onClick, Modifier modifier, boolean enabled, Shape shape, long color, long contentColor,
            float tonalElevation, float shadowElevation, BorderStroke border, MutableInteractionSource interactionSource,
            Function2 content, Composer composer, int changed, int changed1, int defaults) {
        try {
            // invokeExact requires the call site's static types to equal the handle's, so no
            // argument may be boxed or widened on the way in.
            CLICKABLE_SURFACE.invokeExact(onClick, modifier, enabled, shape, color, contentColor, tonalElevation, shadowElevation,
                    border, interactionSource, content, composer, changed, changed1, defaults);
        } catch (Throwable t) {
            throw Handles.rethrow(t);
        }
    }
}
