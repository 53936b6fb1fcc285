package T0;

import androidx.compose.ui.unit.Velocity;
import java.lang.invoke.MethodHandle;

/**
 * A value class of androidx.compose.ui.unit under an obfuscated name, read as Velocity (low confidence: only
 * box-impl and Companion.getZero are used, in one place).
 */
public class y_2 {
    private static final MethodHandle BOX = bind.Handles.findStatic(Velocity.class, "box-impl", Velocity.class, long.class);
    private static final MethodHandle ZERO = bind.Handles.findVirtual(Velocity.Companion.class, "getZero-9UxMQ8M", long.class);

    /** Stands in for Velocity.Companion. */
    public static final Companion b = new Companion();

    public static class Companion {
        /** getZero(). */
        public long a() {
            try {
                return (long) ZERO.invokeExact(Velocity.Companion);
            } catch (Throwable t) {
                throw bind.Handles.rethrow(t);
            }
        }
    }

    /** box-impl(long). */
    public static Velocity b(long packed) {
        try {
            return (Velocity) BOX.invokeExact(packed);
        } catch (Throwable t) {
            throw bind.Handles.rethrow(t);
        }
    }
}
