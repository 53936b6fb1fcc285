/*
 * Returns the filled PointOfSale icon; its argument is unused, so even a null receiver yields the
 * icon.
 */
package I;

import androidx.compose.material.icons.Icons;
import androidx.compose.ui.graphics.vector.ImageVector;

/** {@code Icons.Filled.PointOfSale} (收银台). */
public class c0_2 {
    protected c0_2() {
    }

    public static ImageVector a(H.a_2 icons) {
        return androidx.compose.material.icons.filled.PointOfSaleKt.getPointOfSale(Icons.Filled.INSTANCE);
    }
}
