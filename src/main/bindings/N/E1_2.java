package N;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Updater;
import bind.Handles;
import java.lang.invoke.MethodHandle;
import kotlin.jvm.functions.Function2;

/**
 * Binding of the inline class {@code androidx.compose.runtime.Updater} (R8 name {@code N.E1_2}); the value is the
 * {@link Composer} itself. Its members are mangled ({@code constructor-impl}, {@code set-impl}), so they are reached
 * through method handles.
 */
public class E1_2 {
    private static final MethodHandle CONSTRUCTOR = Handles.findStatic(Updater.class, "constructor-impl",
            Composer.class, Composer.class);
    private static final MethodHandle SET = Handles.findStatic(Updater.class, "set-impl",
            void.class, Composer.class, Object.class, Function2.class);
    private static final MethodHandle SET_INT = Handles.findStatic(Updater.class, "set-impl",
            void.class, Composer.class, int.class, Function2.class);

    E1_2() {
    }

    /** Updater.constructor-impl(composer) */
    public static Composer a(Composer composer) {
        try {
            return (Composer) CONSTRUCTOR.invokeExact(composer);
        } catch (Throwable t) {
            throw Handles.rethrow(t);
        }
    }

    /** Updater.set-impl(composer, value, block) */
    public static void b(Composer composer, Object value, Function2 block) {
        try {
            SET.invokeExact(composer, value, block);
        } catch (Throwable t) {
            throw Handles.rethrow(t);
        }
    }

    /** Updater.set-impl(composer, int value, block) */
    public static void b(Composer composer, int value, Function2 block) {
        try {
            SET_INT.invokeExact(composer, value, block);
        } catch (Throwable t) {
            throw Handles.rethrow(t);
        }
    }
}
