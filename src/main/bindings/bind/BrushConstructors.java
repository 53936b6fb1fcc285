package bind;

import androidx.compose.ui.graphics.SolidColor;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Factory for the synthetic constructor {@code SolidColor(long, DefaultConstructorMarker)} (its {@code Color} parameter is a
 * value class), which javac cannot call with {@code new}: {@code new SolidColor(color, null)} becomes
 * {@code bind.BrushConstructors.solidColor(color, null)}.
 */
public final class BrushConstructors {
    private static final MethodHandle SOLID_COLOR;

    static {
        try {
            SOLID_COLOR = MethodHandles.publicLookup().findConstructor(SolidColor.class,
                    MethodType.methodType(void.class, long.class, DefaultConstructorMarker.class));
        } catch (ReflectiveOperationException e) {
            throw new LinkageError("SolidColor.<init>", e);
        }
    }

    private BrushConstructors() {
    }

    /** {@code new SolidColor(color, marker)}. */
    public static SolidColor solidColor(long color, DefaultConstructorMarker marker) {
        try {
            return (SolidColor) SOLID_COLOR.invokeExact(color, marker);
        } catch (Throwable t) {
            throw Handles.rethrow(t);
        }
    }
}
