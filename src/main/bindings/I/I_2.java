package I;

import androidx.compose.material.icons.Icons;
import androidx.compose.ui.graphics.vector.ImageVector;

/** {@code Icons.Filled.Group} (所有人 avatar in the mention picker). */
public class I_2 {
    protected I_2() {
    }

    public static ImageVector a(H.a_2 icons) {
        return androidx.compose.material.icons.filled.GroupKt.getGroup(Icons.Filled.INSTANCE);
    }
}
