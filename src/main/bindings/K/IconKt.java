/*
 * Adds an Icon method under the library's name that forwards the image, description, modifier,
 * tint as a packed color long, and bookkeeping values to the inherited static b.
 */
package K;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;

/** Half-renamed spelling of {@link P_2} (material3 {@code IconKt}). */
public class IconKt extends P_2 {
    protected IconKt() {
    }

    public static void Icon(ImageVector imageVector, String contentDescription, Modifier modifier, long tint, Composer composer,
            int changed, int defaults) {
        b(imageVector, contentDescription, modifier, tint, composer, changed, defaults);
    }
}
