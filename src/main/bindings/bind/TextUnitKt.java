package bind;

/** Static members of androidx.compose.ui.unit.TextUnitKt under their obfuscated names (TextUnit values are raw longs). */
public class TextUnitKt {
    /** getSp(float). */
    public static long e(float value) {
        return androidx.compose.ui.unit.TextUnitKt.getSp(value);
    }

    public static long getSp(int value) {
        return androidx.compose.ui.unit.TextUnitKt.getSp(value);
    }
}
