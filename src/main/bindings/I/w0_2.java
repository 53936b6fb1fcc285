/*
 * Returns the filled Work icon, read from Icons.Filled.INSTANCE whatever argument is given.
 */
package I;

import androidx.compose.material.icons.Icons;
import androidx.compose.ui.graphics.vector.ImageVector;

/** {@code Icons.Filled.Work} (工作中心). */
public class w0_2 {
    protected w0_2() {
    }

    public static ImageVector a(H.a_2 icons) {
        return androidx.compose.material.icons.filled.WorkKt.getWork(Icons.Filled.INSTANCE);
    }
}
