/*
 * Returns the filled ChevronLeft icon; the given H.a_2 is ignored and Icons.Filled.INSTANCE is
 * read instead.
 */
package I;

import androidx.compose.material.icons.Icons;
import androidx.compose.ui.graphics.vector.ImageVector;

/** {@code Icons.Filled.ChevronLeft} (上一周). */
public class t_2 {
    protected t_2() {
    }

    public static ImageVector a(H.a_2 icons) {
        return androidx.compose.material.icons.filled.ChevronLeftKt.getChevronLeft(Icons.Filled.INSTANCE);
    }
}
