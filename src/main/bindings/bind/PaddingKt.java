/*
 * Builds padding modifiers by calling Compose's padding functions through method handles, because
 * their hyphenated names cannot be written in Java source. Five handles cover three forms: all
 * sides at once, horizontal/vertical pairs and per-side values, the last two each with a plain and
 * a $default variant. i through m invoke the handles, and the named padding overloads route to
 * those letters. Dp values travel as raw floats throughout.
 */
package bind;

import androidx.compose.ui.Modifier;
import java.lang.invoke.MethodHandle;

/** Static members of androidx.compose.foundation.layout.PaddingKt that javac cannot name (Dp values as raw floats). */
public class PaddingKt {
    private static final Class<?> OWNER = androidx.compose.foundation.layout.PaddingKt.class;
    /**
     * Each handle's type list must match the library's compiled signature exactly: the Modifier
     * receiver first, then the floats. A mismatch makes class loading fail with a LinkageError.
     */
    private static final MethodHandle ALL = Handles.findStatic(OWNER, "padding-3ABfNKs", Modifier.class, Modifier.class, float.class);
    private static final MethodHandle HV = Handles.findStatic(OWNER, "padding-VpY3zN4", Modifier.class, Modifier.class, float.class, float.class);
    /**
     * The $default variants take two extra trailing parameters, an int mask marking which
     * arguments the library should replace with their defaults and a marker object. Both are
     * passed through unchanged.
     */
    private static final MethodHandle HV_DEFAULT = Handles.findStatic(OWNER, "padding-VpY3zN4$default", Modifier.class, Modifier.class,
            float.class, float.class, int.class, Object.class);
    private static final MethodHandle EACH = Handles.findStatic(OWNER, "padding-qDBjuR0", Modifier.class, Modifier.class,
            float.class, float.class, float.class, float.class);
    private static final MethodHandle EACH_DEFAULT = Handles.findStatic(OWNER, "padding-qDBjuR0$default", Modifier.class, Modifier.class,
            float.class, float.class, float.class, float.class, int.class, Object.class);

    /** padding-3ABfNKs(Modifier, all). */
    public static Modifier i(Modifier modifier, float all) {
        try {
            // invokeExact requires the call's static types to equal the handle type, so the result
            // is cast to Modifier and the float argument stays a primitive float.
            return (Modifier) ALL.invokeExact(modifier, all);
        } catch (Throwable t) {
            throw Handles.rethrow(t);
        }
    }

    /** padding-VpY3zN4(Modifier, horizontal, vertical). */
    public static Modifier j(Modifier modifier, float horizontal, float vertical) {
        try {
            return (Modifier) HV.invokeExact(modifier, horizontal, vertical);
        } catch (Throwable t) {
            throw Handles.rethrow(t);
        }
    }

    /** padding-VpY3zN4$default(Modifier, horizontal, vertical, mask, marker). */
    public static Modifier k(Modifier modifier, float horizontal, float vertical, int mask, Object marker) {
        // The mask arrives exactly as the caller built it, so this method never decides which of
        // horizontal or vertical gets a default.
        try {
            return (Modifier) HV_DEFAULT.invokeExact(modifier, horizontal, vertical, mask, marker);
        } catch (Throwable t) {
            throw Handles.rethrow(t);
        }
    }

    /** padding-qDBjuR0(Modifier, start, top, end, bottom). */
    public static Modifier l(Modifier modifier, float start, float top, float end, float bottom) {
        try {
            return (Modifier) EACH.invokeExact(modifier, start, top, end, bottom);
        } catch (Throwable t) {
            throw Handles.rethrow(t);
        }
    }

    /** padding-qDBjuR0$default(Modifier, start, top, end, bottom, mask, marker). */
    public static Modifier m(Modifier modifier, float start, float top, float end, float bottom, int mask, Object marker) {
        try {
            return (Modifier) EACH_DEFAULT.invokeExact(modifier, start, top, end, bottom, mask, marker);
        } catch (Throwable t) {
            throw Handles.rethrow(t);
        }
    }

    public static Modifier padding(Modifier modifier, float all) {
        return i(modifier, all);
    }

    public static Modifier padding(Modifier modifier, float horizontal, float vertical) {
        return j(modifier, horizontal, vertical);
    }

    public static Modifier padding(Modifier modifier, float start, float top, float end, float bottom, int mask, Object marker) {
        return m(modifier, start, top, end, bottom, mask, marker);
    }

    /**
     * The named $default overloads differ by arity: five arguments choose the horizontal/vertical
     * form through k, and seven choose the per-side form through m.
     */
    public static Modifier padding$default(Modifier modifier, float horizontal, float vertical, int mask, Object marker) {
        return k(modifier, horizontal, vertical, mask, marker);
    }

    public static Modifier padding$default(Modifier modifier, float start, float top, float end, float bottom, int mask, Object marker) {
        return m(modifier, start, top, end, bottom, mask, marker);
    }
}
