/*
 * Returns the filled ChevronRight icon from Icons.Filled.INSTANCE, so the argument passed in has
 * no effect.
 */
package I;

import androidx.compose.material.icons.Icons;
import androidx.compose.ui.graphics.vector.ImageVector;

/** {@code Icons.Filled.ChevronRight} (下一周). */
public class u_2 {
    protected u_2() {
    }

    public static ImageVector a(H.a_2 icons) {
        return androidx.compose.material.icons.filled.ChevronRightKt.getChevronRight(Icons.Filled.INSTANCE);
    }
}
