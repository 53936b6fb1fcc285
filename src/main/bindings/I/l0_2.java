/*
 * Returns the filled Share icon; the H.a_2 parameter is unused and Icons.Filled.INSTANCE supplies
 * it.
 */
package I;

import androidx.compose.material.icons.Icons;
import androidx.compose.ui.graphics.vector.ImageVector;

/** {@code Icons.Filled.Share} (分享). */
public class l0_2 {
    protected l0_2() {
    }

    public static ImageVector a(H.a_2 icons) {
        return androidx.compose.material.icons.filled.ShareKt.getShare(Icons.Filled.INSTANCE);
    }
}
