/*
 * Returns the filled Apps icon, looked up on Icons.Filled.INSTANCE; the parameter plays no part.
 */
package I;

import androidx.compose.material.icons.Icons;
import androidx.compose.ui.graphics.vector.ImageVector;

/** {@code Icons.Filled.Apps} (bottom tab 应用中心). */
public class f_2 {
    protected f_2() {
    }

    public static ImageVector a(H.a_2 icons) {
        return androidx.compose.material.icons.filled.AppsKt.getApps(Icons.Filled.INSTANCE);
    }
}
