/*
 * Gives the icon button forwarder the library name IconButton. It passes the click callback,
 * modifier, enabled flag, colors, interaction source, content and Compose bookkeeping values
 * straight to O_2.a, which hands them to material3 IconButton.
 */
package K;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.material3.IconButtonColors;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** Half-renamed spelling of {@link O_2} (material3 {@code IconButtonKt}). */
public class IconButtonKt extends O_2 {
    protected IconButtonKt() {
    }

    public static void IconButton(Function0 onClick, Modifier modifier, boolean enabled, IconButtonColors colors,
            MutableInteractionSource interactionSource, Function2 content, Composer composer, int changed, int defaults) {
        // The unqualified a resolves to the inherited static O_2.a.
        a(onClick, modifier, enabled, colors, interactionSource, content, composer, changed, defaults);
    }
}
