/*
 * Draws a border around a Modifier through Compose's border function, which is reached by method
 * handle because its name carries a hyphen.
 */
package q;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;
import java.lang.invoke.MethodHandle;

/** androidx.compose.foundation.BorderKt under its obfuscated names. */
public class BorderKt {
    private static final MethodHandle BORDER = bind.Handles.findStatic(androidx.compose.foundation.BorderKt.class, "border-xT4_qwU",
            Modifier.class, Modifier.class, float.class, long.class, Shape.class);

    /** border-xT4_qwU(Modifier, width in dp, color, Shape). */
    public static Modifier f(Modifier modifier, float width, long color, Shape shape) {
        try {
            // Width is a raw dp float and color a raw color long, which matches the handle type
            // (Modifier, float, long, Shape) Modifier that invokeExact checks exactly.
            return (Modifier) BORDER.invokeExact(modifier, width, color, shape);
        } catch (Throwable t) {
            throw bind.Handles.rethrow(t);
        }
    }
}
