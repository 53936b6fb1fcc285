/*
 * Builds Compose layout size modifiers by calling static methods of the foundation layout SizeKt
 * through method handles that are looked up once, when this class initializes. Each public
 * single-letter method picks one handle and passes it, with its arguments, to the `call` overload
 * that matches that handle's parameter shape. That overload invokes the handle exactly and sends
 * any throwable through Handles.rethrow. Sizes travel as plain floats in Dp units. The three
 * methods with library names at the end only delegate to the letter methods.
 */
package bind;

import androidx.compose.ui.Modifier;
import java.lang.invoke.MethodHandle;

/** Static members of androidx.compose.foundation.layout.SizeKt that javac cannot name (Dp values as raw floats). */
public class SizeKt {
    /**
     * Every handle below is looked up on this owner class. Static fields initialize in textual
     * order, so OWNER must stay declared above them; otherwise they would read it while it is
     * still null.
     */
    private static final Class<?> OWNER = androidx.compose.foundation.layout.SizeKt.class;
    /**
     * The three fill handles have the same shape, (Modifier, float fraction, int mask, Object
     * marker) returning Modifier, so fill() builds all three. Each is reached through the
     * five-argument `call` overload.
     */
    private static final MethodHandle FILL_MAX_HEIGHT_DEFAULT = fill("fillMaxHeight$default");
    private static final MethodHandle FILL_MAX_SIZE_DEFAULT = fill("fillMaxSize$default");
    private static final MethodHandle FILL_MAX_WIDTH_DEFAULT = fill("fillMaxWidth$default");
    private static final MethodHandle HEIGHT = one("height-3ABfNKs");
    /**
     * Two floats, min then max, come before the mask and marker. In Kotlin's default-argument
     * convention, mask bit 0 stands for min and bit 1 for max.
     */
    private static final MethodHandle HEIGHT_IN_DEFAULT = Handles.findStatic(OWNER, "heightIn-VpY3zN4$default", Modifier.class,
            Modifier.class, float.class, float.class, int.class, Object.class);
    private static final MethodHandle SIZE = one("size-3ABfNKs");
    /**
     * Unlike `size-3ABfNKs`, this variant takes separate width and height floats and has no mask,
     * so every argument is used as passed.
     */
    private static final MethodHandle SIZE_WH = Handles.findStatic(OWNER, "size-VpY3zN4", Modifier.class, Modifier.class, float.class, float.class);
    private static final MethodHandle WIDTH = one("width-3ABfNKs");
    private static final MethodHandle WIDTH_IN = Handles.findStatic(OWNER, "widthIn-VpY3zN4", Modifier.class, Modifier.class, float.class, float.class);
    private static final MethodHandle WIDTH_IN_DEFAULT = Handles.findStatic(OWNER, "widthIn-VpY3zN4$default", Modifier.class,
            Modifier.class, float.class, float.class, int.class, Object.class);

    /**
     * Resolves one of the fill*$default statics by name with the fixed (Modifier, float, int,
     * Object) to Modifier type. A name that does not match one of those methods is reported at
     * class initialization, not at the call.
     */
    private static MethodHandle fill(String name) {
        return Handles.findStatic(OWNER, name, Modifier.class, Modifier.class, float.class, int.class, Object.class);
    }

    /**
     * Shape for the single-Dp modifiers: a receiver Modifier and one float, with no default mask.
     */
    private static MethodHandle one(String name) {
        return Handles.findStatic(OWNER, name, Modifier.class, Modifier.class, float.class);
    }

    /**
     * invokeExact needs the call site's static type to equal the handle's type exactly. The
     * (Modifier) cast and the float parameter give (Modifier, float)Modifier; a double argument or
     * a missing cast would raise WrongMethodTypeException.
     */
    private static Modifier call(MethodHandle handle, Modifier modifier, float value) {
        try {
            return (Modifier) handle.invokeExact(modifier, value);
        } catch (Throwable t) {
            // invokeExact is declared to throw Throwable. The `throw` ends the method abruptly, so
            // javac needs no return after the catch.
            throw Handles.rethrow(t);
        }
    }

    /**
     * In the Kotlin default-argument convention, a set mask bit makes the target ignore the passed
     * value and use the parameter's default. For example, fraction 0f with mask 1 yields the
     * default fraction, not 0.
     */
    private static Modifier call(MethodHandle handle, Modifier modifier, float value, int mask, Object marker) {
        try {
            return (Modifier) handle.invokeExact(modifier, value, mask, marker);
        } catch (Throwable t) {
            throw Handles.rethrow(t);
        }
    }

    private static Modifier call(MethodHandle handle, Modifier modifier, float first, float second) {
        try {
            return (Modifier) handle.invokeExact(modifier, first, second);
        } catch (Throwable t) {
            throw Handles.rethrow(t);
        }
    }

    /**
     * Shared by the heightIn and widthIn default variants, with the two floats in min, max order
     * ahead of the mask.
     */
    private static Modifier call(MethodHandle handle, Modifier modifier, float first, float second, int mask, Object marker) {
        try {
            return (Modifier) handle.invokeExact(modifier, first, second, mask, marker);
        } catch (Throwable t) {
            throw Handles.rethrow(t);
        }
    }

    /** fillMaxHeight$default. */
    public static Modifier d(Modifier modifier, float fraction, int mask, Object marker) {
        return call(FILL_MAX_HEIGHT_DEFAULT, modifier, fraction, mask, marker);
    }

    /** fillMaxSize$default. */
    public static Modifier f(Modifier modifier, float fraction, int mask, Object marker) {
        return call(FILL_MAX_SIZE_DEFAULT, modifier, fraction, mask, marker);
    }

    /** fillMaxWidth$default. */
    public static Modifier h(Modifier modifier, float fraction, int mask, Object marker) {
        return call(FILL_MAX_WIDTH_DEFAULT, modifier, fraction, mask, marker);
    }

    /** height-3ABfNKs. */
    public static Modifier i(Modifier modifier, float height) {
        return call(HEIGHT, modifier, height);
    }

    /** heightIn-VpY3zN4$default(Modifier, min, max, mask, marker). */
    public static Modifier k(Modifier modifier, float min, float max, int mask, Object marker) {
        // With mask 1 the passed min is replaced by its default and max is kept. With mask 2 the
        // reverse happens, and with mask 3 both defaults apply.
        return call(HEIGHT_IN_DEFAULT, modifier, min, max, mask, marker);
    }

    /** size-3ABfNKs. */
    public static Modifier p(Modifier modifier, float size) {
        return call(SIZE, modifier, size);
    }

    /** size-VpY3zN4(Modifier, width, height). */
    public static Modifier q(Modifier modifier, float width, float height) {
        return call(SIZE_WH, modifier, width, height);
    }

    /** width-3ABfNKs. */
    public static Modifier t(Modifier modifier, float width) {
        return call(WIDTH, modifier, width);
    }

    /** widthIn-VpY3zN4(Modifier, min, max). */
    public static Modifier u(Modifier modifier, float min, float max) {
        // Here both bounds are always used as given, because this handle has no mask parameter.
        return call(WIDTH_IN, modifier, min, max);
    }

    /** widthIn-VpY3zN4$default(Modifier, min, max, mask, marker). */
    public static Modifier v(Modifier modifier, float min, float max, int mask, Object marker) {
        return call(WIDTH_IN_DEFAULT, modifier, min, max, mask, marker);
    }

    /**
     * The library-named methods below route to the same handles as f, h and p. Callers that use
     * either spelling therefore get identical results.
     */
    public static Modifier fillMaxSize$default(Modifier modifier, float fraction, int mask, Object marker) {
        return f(modifier, fraction, mask, marker);
    }

    public static Modifier fillMaxWidth$default(Modifier modifier, float fraction, int mask, Object marker) {
        return h(modifier, fraction, mask, marker);
    }

    public static Modifier size(Modifier modifier, float size) {
        return p(modifier, size);
    }
}
