/*
 * Adds a Card method under the library's own name. It forwards all nine arguments, in the same
 * order, to the static b inherited from o_2.
 */
package K;

import androidx.compose.foundation.BorderStroke;
import androidx.compose.material3.CardColors;
import androidx.compose.material3.CardElevation;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;
import kotlin.jvm.functions.Function3;

/** Half-renamed spelling of {@link o_2} (material3 {@code CardKt}). */
public class CardKt extends o_2 {
    protected CardKt() {
    }

    public static void Card(Modifier modifier, Shape shape, CardColors colors, CardElevation elevation, BorderStroke border,
            Function3 content, Composer composer, int changed, int defaults) {
        // The unqualified b binds to the static b inherited from o_2.
        b(modifier, shape, colors, elevation, border, content, composer, changed, defaults);
    }
}
