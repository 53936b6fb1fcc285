/*
 * Returns the filled SwapHoriz icon; the passed receiver is not used, and Icons.Filled.INSTANCE
 * provides it.
 */
package I;

import androidx.compose.material.icons.Icons;
import androidx.compose.ui.graphics.vector.ImageVector;

/** {@code Icons.Filled.SwapHoriz} (切换企业). */
public class q0_2 {
    protected q0_2() {
    }

    public static ImageVector a(H.a_2 icons) {
        return androidx.compose.material.icons.filled.SwapHorizKt.getSwapHoriz(Icons.Filled.INSTANCE);
    }
}
