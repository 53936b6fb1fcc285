/*
 * Returns the filled InsertDriveFile icon; the icons argument is never read, and the icon always
 * comes from Icons.Filled.INSTANCE.
 */
package I;

import androidx.compose.material.icons.Icons;
import androidx.compose.ui.graphics.vector.ImageVector;

/** {@code Icons.Filled.InsertDriveFile} (文件 message). */
public class FileIcon {
    protected FileIcon() {
    }

    public static ImageVector a(H.a_2 icons) {
        return androidx.compose.material.icons.filled.InsertDriveFileKt.getInsertDriveFile(Icons.Filled.INSTANCE);
    }
}
