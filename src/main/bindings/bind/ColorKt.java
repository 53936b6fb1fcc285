package bind;

/** Static members of androidx.compose.ui.graphics.ColorKt under their obfuscated names (Color values are raw longs). */
public class ColorKt {
    /** Color(int argb). */
    public static long b(int color) {
        return androidx.compose.ui.graphics.ColorKt.Color(color);
    }

    /** Color(long argb). */
    public static long d(long color) {
        return androidx.compose.ui.graphics.ColorKt.Color(color);
    }

    public static long Color(long color) {
        return androidx.compose.ui.graphics.ColorKt.Color(color);
    }
}
