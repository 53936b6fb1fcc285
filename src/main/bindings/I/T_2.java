/*
 * Returns the filled MoreVert icon; the argument is ignored in favour of Icons.Filled.INSTANCE.
 */
package I;

import androidx.compose.material.icons.Icons;
import androidx.compose.ui.graphics.vector.ImageVector;

/** {@code Icons.Filled.MoreVert} (群信息). */
public class T_2 {
    protected T_2() {
    }

    public static ImageVector a(H.a_2 icons) {
        return androidx.compose.material.icons.filled.MoreVertKt.getMoreVert(Icons.Filled.INSTANCE);
    }
}
