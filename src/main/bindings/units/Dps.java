package units;

/** Readable stand-in spelling of {@code Int.dp}: {@code Dp.constructor-impl((float) value)} (Dp values are raw floats). */
public final class Dps {
    private Dps() {
    }

    public static float dp(int value) {
        return T0.Dp.f((float) value);
    }
}
