/*
 * Returns the filled Delete icon, always from Icons.Filled.INSTANCE; DeleteIcon extends this
 * class, and the argument is unused.
 */
package I;

import androidx.compose.material.icons.Icons;
import androidx.compose.ui.graphics.vector.ImageVector;

/** {@code Icons.Filled.Delete} (撤销 invite code). */
public class z_2 {
    protected z_2() {
    }

    public static ImageVector a(H.a_2 icons) {
        return androidx.compose.material.icons.filled.DeleteKt.getDelete(Icons.Filled.INSTANCE);
    }
}
