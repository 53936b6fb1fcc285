/*
 * Returns the filled KeyboardArrowUp icon; the passed receiver is unused, and
 * Icons.Filled.INSTANCE supplies it.
 */
package I;

import androidx.compose.material.icons.Icons;
import androidx.compose.ui.graphics.vector.ImageVector;

/** {@code Icons.Filled.KeyboardArrowUp} (收起). */
public class L_2 {
    protected L_2() {
    }

    public static ImageVector a(H.a_2 icons) {
        return androidx.compose.material.icons.filled.KeyboardArrowUpKt.getKeyboardArrowUp(Icons.Filled.INSTANCE);
    }
}
