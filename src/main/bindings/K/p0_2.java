/*
 * Calls material3's CircularProgressIndicator through a method handle because the compiled name
 * contains a hyphen; ProgressIndicatorKt subclasses this class and inherits a.
 */
package K;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import bind.Handles;
import java.lang.invoke.MethodHandle;

/** material3 {@code ProgressIndicatorKt}: {@code a} = {@code CircularProgressIndicator-LxG7B9w}. */
public class p0_2 {
    /**
     * strokeWidth is a Dp float, color and trackColor are Color longs, and strokeCap is the raw
     * int of StrokeCap.
     */
    private static final MethodHandle CIRCULAR = Handles.findStatic(androidx.compose.material3.ProgressIndicatorKt.class,
            "CircularProgressIndicator-LxG7B9w", void.class, Modifier.class, long.class, float.class, long.class, int.class,
            Composer.class, int.class, int.class);

    protected p0_2() {
    }

    public static void a(Modifier modifier, long color, float strokeWidth, long trackColor, int strokeCap, Composer composer,
            int changed, int defaults) {
        try {
            CIRCULAR.invokeExact(modifier, color, strokeWidth, trackColor, strokeCap, composer, changed, defaults);
        } catch (Throwable t) {
            throw Handles.rethrow(t);
        }
    }
}
