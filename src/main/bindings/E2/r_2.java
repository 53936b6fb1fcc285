package E2;

import bind.Handles;
import java.lang.invoke.MethodHandle;
import kotlin.Result;

/**
 * Binding of the inline class {@code kotlin.Result} (R8 name {@code E2.r_2}); a Result is passed as its boxed value
 * ({@code Object}). The members are mangled, so they are reached through method handles.
 */
public class r_2 {
    /** Result.Companion */
    public static final a_2 b = new a_2();

    private static final MethodHandle CONSTRUCTOR = Handles.findStatic(Result.class, "constructor-impl",
            Object.class, Object.class);
    private static final MethodHandle IS_FAILURE = Handles.findStatic(Result.class, "isFailure-impl",
            boolean.class, Object.class);

    r_2() {
    }

    /** Result.constructor-impl(value) */
    public static Object b(Object value) {
        try {
            return (Object) CONSTRUCTOR.invokeExact(value);
        } catch (Throwable t) {
            throw Handles.rethrow(t);
        }
    }

    /** Result.isFailure-impl(value) */
    public static boolean g(Object value) {
        try {
            return (boolean) IS_FAILURE.invokeExact(value);
        } catch (Throwable t) {
            throw Handles.rethrow(t);
        }
    }

    /** Stand-in for {@code kotlin.Result.Companion} (only assigned by the files). */
    public static final class a_2 {
        /** the real companion */
        public final Result.Companion companion = Result.Companion;

        a_2() {
        }
    }
}
