package g0;

/** androidx.compose.ui.graphics.ColorKt under its obfuscated names (Color values are raw longs). */
public class ColorKt {
    /** Color(long argb). */
    public static long d(long color) {
        return androidx.compose.ui.graphics.ColorKt.Color(color);
    }

    public static long Color(long color) {
        return androidx.compose.ui.graphics.ColorKt.Color(color);
    }
}
