/*
 * Applies ColumnScope's weight modifier through the Kotlin default-argument stub weight$default,
 * which is looked up by name as a static method of the ColumnScope interface.
 */
package u;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.ui.Modifier;
import java.lang.invoke.MethodHandle;

/** Static side of androidx.compose.foundation.layout.ColumnScope under its obfuscated name. */
public class j_2 {
    private static final MethodHandle WEIGHT_DEFAULT = bind.Handles.findStatic(ColumnScope.class, "weight$default", Modifier.class,
            ColumnScope.class, Modifier.class, float.class, boolean.class, int.class, Object.class);

    /** ColumnScope.weight$default(scope, Modifier, weight, fill, mask, marker). */
    public static Modifier c(ColumnScope scope, Modifier modifier, float weight, boolean fill, int mask, Object marker) {
        try {
            // scope comes first, then the Modifier to extend. Set bits in mask make the stub use
            // the default for the matching argument, such as fill, instead of the value passed.
            return (Modifier) WEIGHT_DEFAULT.invokeExact(scope, modifier, weight, fill, mask, marker);
        } catch (Throwable t) {
            throw bind.Handles.rethrow(t);
        }
    }
}
