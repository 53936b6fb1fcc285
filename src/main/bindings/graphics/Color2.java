package graphics;

import bind.Handles;
import java.lang.invoke.MethodHandle;

/**
 * Readable stand-in spelling of a constant {@code Color} used by the empty-section messages ({@code $changed} marks the argument
 * static): {@code DEFAULT.getColor()} = {@code Color.Companion.getGray-0d7_KjU()} (Color values are raw longs).
 */
public final class Color2 {
    private static final MethodHandle GRAY = Handles.findVirtual(androidx.compose.ui.graphics.Color.Companion.class,
            "getGray-0d7_KjU", long.class);

    public static final Color2 DEFAULT = new Color2();

    private Color2() {
    }

    public long getColor() {
        try {
            return (long) GRAY.invokeExact(androidx.compose.ui.graphics.Color.Companion);
        } catch (Throwable t) {
            throw Handles.rethrow(t);
        }
    }
}
