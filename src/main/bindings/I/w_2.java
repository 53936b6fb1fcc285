/*
 * Returns the filled ContentCopy icon from Icons.Filled.INSTANCE, ignoring the argument;
 * ContentCopyIcon extends this class.
 */
package I;

import androidx.compose.material.icons.Icons;
import androidx.compose.ui.graphics.vector.ImageVector;

/** {@code Icons.Filled.ContentCopy} (复制). */
public class w_2 {
    protected w_2() {
    }

    public static ImageVector a(H.a_2 icons) {
        return androidx.compose.material.icons.filled.ContentCopyKt.getContentCopy(Icons.Filled.INSTANCE);
    }
}
