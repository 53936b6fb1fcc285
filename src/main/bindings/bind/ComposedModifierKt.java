package bind;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

/** Static members of androidx.compose.ui.ComposedModifierKt under their obfuscated names. */
public class ComposedModifierKt {
    /** materializeModifier(Composer, Modifier). */
    public static Modifier e(Composer composer, Modifier modifier) {
        return androidx.compose.ui.ComposedModifierKt.materializeModifier(composer, modifier);
    }
}
