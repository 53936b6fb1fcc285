/*
 * Emits Compose's Spacer for a Modifier, with a and Spacer as two names for the same call.
 */
package u;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

/** androidx.compose.foundation.layout.SpacerKt under its obfuscated names. */
public class SpacerKt {
    /** Spacer(Modifier, Composer, $changed). */
    public static void a(Modifier modifier, Composer composer, int changed) {
        // The spacer takes its size only from the modifier, so a modifier with no size gives an
        // empty spacer.
        androidx.compose.foundation.layout.SpacerKt.Spacer(modifier, composer, changed);
    }

    public static void Spacer(Modifier modifier, Composer composer, int changed) {
        androidx.compose.foundation.layout.SpacerKt.Spacer(modifier, composer, changed);
    }
}
