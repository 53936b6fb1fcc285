/*
 * Wraps content in Compose's SelectionContainer so the user can select text inside it.
 * ContentContainer extends this class, so calling it under that name runs the same code.
 */
package G;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function2;

/** {@code androidx.compose.foundation.text.selection.SelectionContainerKt}: {@code b} = SelectionContainer(Modifier, content). */
public class x_2 {
    protected x_2() {
    }

    public static void b(Modifier modifier, Function2 content, Composer composer, int changed, int defaults) {
        androidx.compose.foundation.text.selection.SelectionContainerKt.SelectionContainer(modifier, content, composer, changed,
                defaults);
    }
}
