/*
 * Calls RowScope's compiled static weight$default through a method handle, taking the scope
 * receiver as an explicit first argument. b makes the call and weight$default forwards to b, so
 * both names behave the same.
 */
package bind;

import androidx.compose.ui.Modifier;
import java.lang.invoke.MethodHandle;

/** The static weight$default of androidx.compose.foundation.layout.RowScope, which javac cannot name. */
public class RowScope {
    /**
     * The handle's parameters are the scope, modifier, weight and fill, then the defaults mask and
     * the marker. invokeExact in b must pass exactly these types.
     */
    private static final MethodHandle WEIGHT_DEFAULT = Handles.findStatic(androidx.compose.foundation.layout.RowScope.class,
            "weight$default", Modifier.class, androidx.compose.foundation.layout.RowScope.class, Modifier.class, float.class,
            boolean.class, int.class, Object.class);

    /** RowScope.weight$default(scope, Modifier, weight, fill, mask, marker). */
    public static Modifier b(androidx.compose.foundation.layout.RowScope scope, Modifier modifier, float weight, boolean fill, int mask, Object marker) {
        try {
            return (Modifier) WEIGHT_DEFAULT.invokeExact(scope, modifier, weight, fill, mask, marker);
        } catch (Throwable t) {
            throw Handles.rethrow(t);
        }
    }

    public static Modifier weight$default(androidx.compose.foundation.layout.RowScope scope, Modifier modifier, float weight, boolean fill, int mask, Object marker) {
        return b(scope, modifier, weight, fill, mask, marker);
    }
}
