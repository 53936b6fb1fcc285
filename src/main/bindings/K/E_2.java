/*
 * Draws a Material 3 horizontal divider by calling the library function through a method handle.
 * Its hyphenated name cannot be written as a Java method call.
 */
package K;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import bind.Handles;
import java.lang.invoke.MethodHandle;

/** material3 {@code DividerKt}: {@code a} = {@code HorizontalDivider-9IZ8Weo}. */
public class E_2 {
    private static final MethodHandle HORIZONTAL_DIVIDER = Handles.findStatic(androidx.compose.material3.DividerKt.class,
            "HorizontalDivider-9IZ8Weo", void.class, Modifier.class, float.class, long.class, Composer.class, int.class, int.class);

    protected E_2() {
    }

    /**
     * Thickness is a Dp unboxed to float and color is a packed Color long. invokeExact needs these
     * exact static types, so passing thickness as a double, for example, makes the call fail with
     * WrongMethodTypeException.
     */
    public static void a(Modifier modifier, float thickness, long color, Composer composer, int changed, int defaults) {
        try {
            HORIZONTAL_DIVIDER.invokeExact(modifier, thickness, color, composer, changed, defaults);
        } catch (Throwable t) {
            throw Handles.rethrow(t);
        }
    }
}
