/*
 * Returns the filled Chat icon; the argument is ignored, and the getter reads
 * Icons.Filled.INSTANCE.
 */
package I;

import androidx.compose.material.icons.Icons;
import androidx.compose.ui.graphics.vector.ImageVector;

/** {@code Icons.Filled.Chat} (bottom tab 消息). */
public class p_2 {
    protected p_2() {
    }

    public static ImageVector a(H.a_2 icons) {
        return androidx.compose.material.icons.filled.ChatKt.getChat(Icons.Filled.INSTANCE);
    }
}
