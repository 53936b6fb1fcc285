/*
 * Makes the String overload of the Compose foundation BasicTextField callable as
 * A.BasicTextFieldKt.BasicTextField. Every one of the twenty arguments is handed on unchanged and
 * in the same order.
 */
package A;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.text.KeyboardActions;
import androidx.compose.foundation.text.KeyboardOptions;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.input.VisualTransformation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

/** Half-renamed {@code androidx.compose.foundation.text.BasicTextFieldKt}: the String overload with 16 parameters. */
public final class BasicTextFieldKt {
    /**
     * Private because the class only carries a static forwarder and is never instantiated.
     */
    private BasicTextFieldKt() {
    }

    public static void BasicTextField(String value, Function1 onValueChange, Modifier modifier, boolean enabled, boolean readOnly,
            TextStyle textStyle, KeyboardOptions keyboardOptions, KeyboardActions keyboardActions, boolean singleLine, int maxLines,
            int minLines, VisualTransformation visualTransformation, Function1 onTextLayout, MutableInteractionSource interactionSource,
            Brush cursorBrush, Function3 decorationBox, Composer composer, int changed, int changed1, int defaults) {
        // The argument order must match the library signature exactly. Composer, changed, changed1
        // and defaults are passed through as received, so the library itself decides which
        // parameters the caller left at their defaults.
        androidx.compose.foundation.text.BasicTextFieldKt.BasicTextField(value, onValueChange, modifier, enabled, readOnly, textStyle,
                keyboardOptions, keyboardActions, singleLine, maxLines, minLines, visualTransformation, onTextLayout, interactionSource,
                cursorBrush, decorationBox, composer, changed, changed1, defaults);
    }
}
