/*
 * Supplies scrolling modifiers and scroll state. b and f invoke the synthetic
 * horizontalScroll$default and verticalScroll$default through method handles, while c and
 * rememberScrollState call the public rememberScrollState directly. The two handles share one
 * signature and differ only by method name, so swapping b and f would still compile and would
 * scroll along the other axis.
 */
package bind;

import androidx.compose.foundation.ScrollState;
import androidx.compose.foundation.gestures.FlingBehavior;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import java.lang.invoke.MethodHandle;

/** Static members of androidx.compose.foundation.ScrollKt that javac cannot name. */
public class ScrollKt {
    /**
     * Both handles are resolved at class load. If either name or signature is absent, the
     * LinkageError from Handles.findStatic stops ScrollKt from initializing, and neither handle
     * can be used.
     */
    private static final MethodHandle HORIZONTAL_DEFAULT = Handles.findStatic(androidx.compose.foundation.ScrollKt.class,
            "horizontalScroll$default", Modifier.class, Modifier.class, ScrollState.class, boolean.class, FlingBehavior.class,
            boolean.class, int.class, Object.class);
    private static final MethodHandle VERTICAL_DEFAULT = Handles.findStatic(androidx.compose.foundation.ScrollKt.class,
            "verticalScroll$default", Modifier.class, Modifier.class, ScrollState.class, boolean.class, FlingBehavior.class,
            boolean.class, int.class, Object.class);

    /** horizontalScroll$default. */
    public static Modifier b(Modifier modifier, ScrollState state, boolean enabled, FlingBehavior flingBehavior, boolean reverseScrolling, int mask, Object marker) {
        try {
            // Arguments go in the handle's declared order: state, then enabled, flingBehavior and
            // reverseScrolling.
            return (Modifier) HORIZONTAL_DEFAULT.invokeExact(modifier, state, enabled, flingBehavior, reverseScrolling, mask, marker);
        } catch (Throwable t) {
            throw Handles.rethrow(t);
        }
    }

    /** rememberScrollState(initial, Composer, $changed, $default). */
    public static ScrollState c(int initial, Composer composer, int changed, int mask) {
        // Here mask is the defaults bit set for rememberScrollState, passed straight to the
        // library next to the $changed bits.
        return androidx.compose.foundation.ScrollKt.rememberScrollState(initial, composer, changed, mask);
    }

    public static ScrollState rememberScrollState(int initial, Composer composer, int changed, int mask) {
        return androidx.compose.foundation.ScrollKt.rememberScrollState(initial, composer, changed, mask);
    }

    /** verticalScroll$default. */
    public static Modifier f(Modifier modifier, ScrollState state, boolean enabled, FlingBehavior flingBehavior, boolean reverseScrolling, int mask, Object marker) {
        try {
            return (Modifier) VERTICAL_DEFAULT.invokeExact(modifier, state, enabled, flingBehavior, reverseScrolling, mask, marker);
        } catch (Throwable t) {
            throw Handles.rethrow(t);
        }
    }
}
