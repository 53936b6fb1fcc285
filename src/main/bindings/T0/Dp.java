package T0;

import java.lang.invoke.MethodHandle;

/** Static side of androidx.compose.ui.unit.Dp under its obfuscated names (Dp values are raw floats). */
public class Dp {
    private static final MethodHandle CONSTRUCTOR = bind.Handles.findStatic(androidx.compose.ui.unit.Dp.class, "constructor-impl",
            float.class, float.class);

    /** Dp.constructor-impl(float). */
    public static float f(float value) {
        try {
            return (float) CONSTRUCTOR.invokeExact(value);
        } catch (Throwable t) {
            throw bind.Handles.rethrow(t);
        }
    }

    public static float constructorImpl(float value) {
        return f(value);
    }
}
