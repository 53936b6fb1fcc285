package I;

import androidx.compose.material.icons.Icons;
import androidx.compose.ui.graphics.vector.ImageVector;

/** {@code Icons.Filled.GroupAdd} (加入企业 in the org switcher, 创建企业 in the drawer). */
public class H_2 {
    protected H_2() {
    }

    public static ImageVector a(H.a_2 icons) {
        return androidx.compose.material.icons.filled.GroupAddKt.getGroupAdd(Icons.Filled.INSTANCE);
    }
}
