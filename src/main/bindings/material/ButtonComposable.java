package material;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;

/**
 * Readable stand-in spelling used for a material3 icon call: {@code IconButton(imageVector, contentDescription, modifier, tint,
 * composer, changed, defaults)} has the shape of {@code Icon-ww6aTOc} (7 arguments), not of IconButton (9), so it draws the icon.
 */
public final class ButtonComposable {
    private ButtonComposable() {
    }

    public static void IconButton(ImageVector imageVector, String contentDescription, Modifier modifier, long tint,
            Composer composer, int changed, int defaults) {
        K.P_2.b(imageVector, contentDescription, modifier, tint, composer, changed, defaults);
    }
}
