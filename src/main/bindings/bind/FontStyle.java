package bind;

import java.lang.invoke.MethodHandle;

/**
 * Import-swap stand-in for {@code androidx.compose.ui.text.font.FontStyle}, static side: {@code c} = {@code box-impl};
 * {@code Companion.a()} = Italic (of Italic, Normal).
 */
public final class FontStyle {
    private static final MethodHandle BOX = Handles.findStatic(androidx.compose.ui.text.font.FontStyle.class, "box-impl",
            androidx.compose.ui.text.font.FontStyle.class, int.class);

    public static final Companion Companion = new Companion();

    private FontStyle() {
    }

    public static androidx.compose.ui.text.font.FontStyle c(int value) {
        try {
            return (androidx.compose.ui.text.font.FontStyle) BOX.invokeExact(value);
        } catch (Throwable t) {
            throw Handles.rethrow(t);
        }
    }

    /** {@code FontStyle.Companion}; values are the raw {@code int} of the value class. */
    public static final class Companion {
        private static final MethodHandle ITALIC = Handles.findVirtual(androidx.compose.ui.text.font.FontStyle.Companion.class,
                "getItalic-_-LCdwA", int.class);

        private Companion() {
        }

        /** Italic. */
        public int a() {
            try {
                return (int) ITALIC.invokeExact(androidx.compose.ui.text.font.FontStyle.Companion);
            } catch (Throwable t) {
                throw Handles.rethrow(t);
            }
        }
    }
}
