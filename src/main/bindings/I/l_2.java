/*
 * Returns the filled Business icon, always from Icons.Filled.INSTANCE, whatever receiver the
 * caller supplies.
 */
package I;

import androidx.compose.material.icons.Icons;
import androidx.compose.ui.graphics.vector.ImageVector;

/** {@code Icons.Filled.Business} (企业管理 / 管理企业). */
public class l_2 {
    protected l_2() {
    }

    public static ImageVector a(H.a_2 icons) {
        return androidx.compose.material.icons.filled.BusinessKt.getBusiness(Icons.Filled.INSTANCE);
    }
}
