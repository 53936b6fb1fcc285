/*
 * Exposes Compose's materializeModifier, which turns a Modifier holding composed elements into a
 * concrete chain using the given Composer, under both the letter name e and its real name.
 */
package Z;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

/** androidx.compose.ui.ComposedModifierKt under its obfuscated names. */
public class ComposedModifierKt {
    /** materializeModifier(Composer, Modifier). */
    public static Modifier e(Composer composer, Modifier modifier) {
        return androidx.compose.ui.ComposedModifierKt.materializeModifier(composer, modifier);
    }

    public static Modifier materializeModifier(Composer composer, Modifier modifier) {
        return androidx.compose.ui.ComposedModifierKt.materializeModifier(composer, modifier);
    }
}
