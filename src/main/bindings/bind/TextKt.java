/*
 * Renders a Material3 text composable for an AnnotatedString by invoking the library's static Text
 * function through one method handle resolved at class initialization. The String overload comes
 * from the superclass, and this class adds only method c. Method c forwards every argument,
 * including the composer and the three trailing change and default flag ints, in the handle's
 * declared order. Any throwable goes through Handles.rethrow.
 */
package bind;

import androidx.compose.foundation.text.InlineTextContent;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontStyle;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.style.TextAlign;
import androidx.compose.ui.text.style.TextDecoration;
import java.lang.invoke.MethodHandle;
import java.util.Map;
import kotlin.jvm.functions.Function1;

/**
 * Import-swap stand-in for {@code androidx.compose.material3.TextKt}: {@code b} = {@code Text--4IGK_g} (String, inherited from
 * {@link K.W0_2}), {@code c} = {@code Text-IbK3jfQ} (AnnotatedString with minLines and inlineContent).
 */
public class TextKt extends K.W0_2 {
    /**
     * The handle type ends with Composer and three ints (changed, changed1, defaults) and returns
     * void. The other leading long slots hold color, font size, letter spacing and line height.
     */
    private static final MethodHandle ANNOTATED_TEXT = Handles.findStatic(androidx.compose.material3.TextKt.class, "Text-IbK3jfQ",
            void.class, AnnotatedString.class, Modifier.class, long.class, long.class, FontStyle.class, FontWeight.class,
            FontFamily.class, long.class, TextDecoration.class, TextAlign.class, long.class, int.class, boolean.class, int.class,
            int.class, Map.class, Function1.class, TextStyle.class, Composer.class, int.class, int.class, int.class);

    protected TextKt() {
    }

    public static void c(AnnotatedString text, Modifier modifier, long color, long fontSize, FontStyle fontStyle,
            FontWeight fontWeight, FontFamily fontFamily, long letterSpacing, TextDecoration textDecoration, TextAlign textAlign,
            long lineHeight, int overflow, boolean softWrap, int maxLines, int minLines, Map<String, InlineTextContent> inlineContent,
            Function1 onTextLayout, TextStyle style, Composer composer, int changed, int changed1, int defaults) {
        try {
            // Because the handle returns void, this statement is not cast, and that is what makes
            // its type match for invokeExact. The (Map) cast makes the generic parameter's static
            // type the plain Map the handle expects.
            ANNOTATED_TEXT.invokeExact(text, modifier, color, fontSize, fontStyle, fontWeight, fontFamily, letterSpacing,
                    textDecoration, textAlign, lineHeight, overflow, softWrap, maxLines, minLines, (Map) inlineContent, onTextLayout,
                    style, composer, changed, changed1, defaults);
        } catch (Throwable t) {
            // Errors thrown while composing pass through Handles.rethrow. The `throw` keeps the
            // catch from falling through.
            throw Handles.rethrow(t);
        }
    }
}
