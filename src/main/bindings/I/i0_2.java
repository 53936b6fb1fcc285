/*
 * Returns the filled Search icon from Icons.Filled.INSTANCE; the passed argument is never read.
 */
package I;

import androidx.compose.material.icons.Icons;
import androidx.compose.ui.graphics.vector.ImageVector;

/** {@code Icons.Filled.Search} (搜索). */
public class i0_2 {
    protected i0_2() {
    }

    public static ImageVector a(H.a_2 icons) {
        return androidx.compose.material.icons.filled.SearchKt.getSearch(Icons.Filled.INSTANCE);
    }
}
