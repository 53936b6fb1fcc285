/*
 * Calls material3's ImageVector Icon composable from Java. Its compiled name contains a hyphen,
 * which no Java identifier may contain, so it is looked up once into a method handle and invoked
 * from b.
 */
package K;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;
import bind.Handles;
import java.lang.invoke.MethodHandle;

/** material3 {@code IconKt}: {@code b} = {@code Icon-ww6aTOc} (ImageVector overload). */
public class P_2 {
    /**
     * The types here must match b's parameters exactly, and tint is the raw long of Compose's
     * Color.
     */
    private static final MethodHandle ICON = Handles.findStatic(androidx.compose.material3.IconKt.class, "Icon-ww6aTOc", void.class,
            ImageVector.class, String.class, Modifier.class, long.class, Composer.class, int.class, int.class);

    protected P_2() {
    }

    public static void b(ImageVector imageVector, String contentDescription, Modifier modifier, long tint, Composer composer,
            int changed, int defaults) {
        try {
            ICON.invokeExact(imageVector, contentDescription, modifier, tint, composer, changed, defaults);
        } catch (Throwable t) {
            throw Handles.rethrow(t);
        }
    }
}
