package bind;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

/** Static members of androidx.compose.foundation.layout.BoxKt under their obfuscated names. */
public class BoxKt {
    /** Box(Modifier, Composer, $changed). */
    public static void a(Modifier modifier, Composer composer, int changed) {
        androidx.compose.foundation.layout.BoxKt.Box(modifier, composer, changed);
    }
}
