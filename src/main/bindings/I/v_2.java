/*
 * Returns the filled Close icon; its receiver argument is unused, and Icons.Filled.INSTANCE
 * supplies the icon.
 */
package I;

import androidx.compose.material.icons.Icons;
import androidx.compose.ui.graphics.vector.ImageVector;

/** {@code Icons.Filled.Close} (search toggle while open). */
public class v_2 {
    protected v_2() {
    }

    public static ImageVector a(H.a_2 icons) {
        return androidx.compose.material.icons.filled.CloseKt.getClose(Icons.Filled.INSTANCE);
    }
}
