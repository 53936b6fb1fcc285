/*
 * Forwards Modifier clipping to Compose's clip function, so a and clip are two names for building
 * the same clipped Modifier from a Modifier and a Shape.
 */
package d0;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

/** androidx.compose.ui.draw.ClipKt under its obfuscated names. */
public class ClipKt {
    /** clip(Modifier, Shape). */
    public static Modifier a(Modifier modifier, Shape shape) {
        return androidx.compose.ui.draw.ClipKt.clip(modifier, shape);
    }

    public static Modifier clip(Modifier modifier, Shape shape) {
        return androidx.compose.ui.draw.ClipKt.clip(modifier, shape);
    }
}
