/*
 * Returns the filled People icon, reading Icons.Filled.INSTANCE rather than the receiver that is
 * passed in.
 */
package I;

import androidx.compose.material.icons.Icons;
import androidx.compose.ui.graphics.vector.ImageVector;

/** {@code Icons.Filled.People} (bottom tab 团队). */
public class U_2 {
    protected U_2() {
    }

    public static ImageVector a(H.a_2 icons) {
        return androidx.compose.material.icons.filled.PeopleKt.getPeople(Icons.Filled.INSTANCE);
    }
}
