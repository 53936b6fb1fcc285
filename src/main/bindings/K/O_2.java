/*
 * Forwards an icon button call to material3 IconButton with all nine arguments in their original
 * order. IconButtonKt subclasses this class, so both names reach the same call.
 */
package K;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.material3.IconButtonColors;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** material3 {@code IconButtonKt}: {@code a} = IconButton. */
public class O_2 {
    protected O_2() {
    }

    public static void a(Function0 onClick, Modifier modifier, boolean enabled, IconButtonColors colors,
            MutableInteractionSource interactionSource, Function2 content, Composer composer, int changed, int defaults) {
        // Passing changed and defaults exactly as received lets the library apply its own defaults
        // to the parameters the caller marked as omitted.
        androidx.compose.material3.IconButtonKt.IconButton(onClick, modifier, enabled, colors, interactionSource, content, composer,
                changed, defaults);
    }
}
