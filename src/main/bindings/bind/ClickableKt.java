/*
 * Calls the $default form of the clickable modifier, whose hyphenated JVM name Java source cannot
 * write, through a handle resolved once at class initialization; d and clickable$default run the
 * same call.
 */
package bind;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.semantics.Role;
import java.lang.invoke.MethodHandle;
import kotlin.jvm.functions.Function0;

/** Static members of androidx.compose.foundation.ClickableKt that javac cannot name. */
public class ClickableKt {
    private static final MethodHandle CLICKABLE_DEFAULT = Handles.findStatic(androidx.compose.foundation.ClickableKt.class,
            "clickable-XHw0xAI$default", Modifier.class, Modifier.class, boolean.class, String.class, Role.class, Function0.class,
            int.class, Object.class);

    /** clickable-XHw0xAI$default(Modifier, enabled, onClickLabel, role, onClick, mask, marker). */
    public static Modifier d(Modifier modifier, boolean enabled, String onClickLabel, Role role, Function0 onClick, int mask, Object marker) {
        try {
            // invokeExact needs these exact static types: Function0 for onClick, a primitive
            // boolean for enabled, an int for the defaults mask and Object for the trailing
            // marker; any mismatch fails at the call.
            return (Modifier) CLICKABLE_DEFAULT.invokeExact(modifier, enabled, onClickLabel, role, onClick, mask, marker);
        } catch (Throwable t) {
            throw Handles.rethrow(t);
        }
    }

    public static Modifier clickable$default(Modifier modifier, boolean enabled, String onClickLabel, Role role, Function0 onClick, int mask, Object marker) {
        return d(modifier, enabled, onClickLabel, role, onClick, mask, marker);
    }
}
