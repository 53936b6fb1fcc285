/*
 * Returns the filled Login icon from Icons.Filled.INSTANCE, without reading the H.a_2 argument it
 * is given.
 */
package I;

import androidx.compose.material.icons.Icons;
import androidx.compose.ui.graphics.vector.ImageVector;

/** {@code Icons.Filled.Login} (加入企业 in the drawer). */
public class Q_2 {
    protected Q_2() {
    }

    public static ImageVector a(H.a_2 icons) {
        return androidx.compose.material.icons.filled.LoginKt.getLogin(Icons.Filled.INSTANCE);
    }
}
