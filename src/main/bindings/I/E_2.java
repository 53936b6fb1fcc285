package I;

import androidx.compose.material.icons.Icons;
import androidx.compose.ui.graphics.vector.ImageVector;

/** {@code Icons.Filled.ExpandMore} (切换 next to the header subtitle; admin kit dropdown). */
public class E_2 {
    protected E_2() {
    }

    public static ImageVector a(H.a_2 icons) {
        return androidx.compose.material.icons.filled.ExpandMoreKt.getExpandMore(Icons.Filled.INSTANCE);
    }
}
