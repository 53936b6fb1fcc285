package bind;

/** Static members of androidx.compose.ui.unit.Dp under their obfuscated names (Dp values are raw floats). */
public class Dp {
    /** constructor-impl(float). */
    public static float f(float value) {
        return T0.Dp.f(value);
    }
}
