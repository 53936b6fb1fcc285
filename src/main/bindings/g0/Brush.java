package g0;

import java.lang.invoke.MethodHandle;
import java.util.List;

/**
 * Static side of androidx.compose.ui.graphics.Brush under its obfuscated names: {@code Companion} stands in for
 * Brush.Companion. The Brush type itself is the real one.
 */
public class Brush {
    public static final Companion Companion = new Companion();

    protected Brush() {
    }

    public static class Companion {
        private static final MethodHandle HORIZONTAL_DEFAULT = bind.Handles.findStatic(androidx.compose.ui.graphics.Brush.Companion.class,
                "horizontalGradient-8A-3gB4$default", androidx.compose.ui.graphics.Brush.class, androidx.compose.ui.graphics.Brush.Companion.class,
                List.class, float.class, float.class, int.class, int.class, Object.class);

        /**
         * horizontalGradient-8A-3gB4$default(companion, colors, startX, endX, tileMode, mask, marker); the first
         * argument (this stand-in) is replaced by the real companion.
         */
        public static androidx.compose.ui.graphics.Brush b(Object companion, List colors, float startX, float endX, int tileMode, int mask, Object marker) {
            try {
                return (androidx.compose.ui.graphics.Brush) HORIZONTAL_DEFAULT.invokeExact(androidx.compose.ui.graphics.Brush.Companion, colors,
                        startX, endX, tileMode, mask, marker);
            } catch (Throwable t) {
                throw bind.Handles.rethrow(t);
            }
        }
    }
}
