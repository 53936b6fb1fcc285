package T0;

/** androidx.compose.ui.unit.TextUnitKt under its obfuscated names (TextUnit values are raw longs). */
public class TextUnitKt {
    /** getSp(int). */
    public static long f(int value) {
        return androidx.compose.ui.unit.TextUnitKt.getSp(value);
    }

    public static long getSp(int value) {
        return androidx.compose.ui.unit.TextUnitKt.getSp(value);
    }
}
