package units;

/** Readable stand-in spelling of {@code Int.sp}: {@code TextUnitKt.getSp(int)} (TextUnit values are raw longs). */
public final class Sp {
    private Sp() {
    }

    public static long sp(int value) {
        return androidx.compose.ui.unit.TextUnitKt.getSp(value);
    }
}
