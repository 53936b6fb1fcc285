/*
 * Returns the filled Tune icon, taken from Icons.Filled.INSTANCE; the parameter is never read.
 */
package I;

import androidx.compose.material.icons.Icons;
import androidx.compose.ui.graphics.vector.ImageVector;

/** {@code Icons.Filled.Tune} (菜单栏管理). */
public class s0_2 {
    protected s0_2() {
    }

    public static ImageVector a(H.a_2 icons) {
        return androidx.compose.material.icons.filled.TuneKt.getTune(Icons.Filled.INSTANCE);
    }
}
