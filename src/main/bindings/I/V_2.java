/*
 * Returns the filled PersonAdd icon; whatever H.a_2 value is passed, the icon comes from
 * Icons.Filled.INSTANCE.
 */
package I;

import androidx.compose.material.icons.Icons;
import androidx.compose.ui.graphics.vector.ImageVector;

/** {@code Icons.Filled.PersonAdd} (invite member button). */
public class V_2 {
    protected V_2() {
    }

    public static ImageVector a(H.a_2 icons) {
        return androidx.compose.material.icons.filled.PersonAddKt.getPersonAdd(Icons.Filled.INSTANCE);
    }
}
