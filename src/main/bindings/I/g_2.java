/*
 * Returns the filled ArrowBack icon; the given receiver is ignored and Icons.Filled.INSTANCE is
 * used.
 */
package I;

import androidx.compose.material.icons.Icons;
import androidx.compose.ui.graphics.vector.ImageVector;

/** {@code Icons.Filled.ArrowBack} (返回). */
public class g_2 {
    protected g_2() {
    }

    public static ImageVector a(H.a_2 icons) {
        return androidx.compose.material.icons.filled.ArrowBackKt.getArrowBack(Icons.Filled.INSTANCE);
    }
}
