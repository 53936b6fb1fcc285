/*
 * Returns the filled Groups icon, ignoring its argument, so any value, including null, gives the
 * same icon.
 */
package I;

import androidx.compose.material.icons.Icons;
import androidx.compose.ui.graphics.vector.ImageVector;

/** {@code Icons.Filled.Groups} (客户管理). */
public class J_2 {
    protected J_2() {
    }

    public static ImageVector a(H.a_2 icons) {
        return androidx.compose.material.icons.filled.GroupsKt.getGroups(Icons.Filled.INSTANCE);
    }
}
