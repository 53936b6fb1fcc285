package W;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.saveable.RememberSaveableKt;
import androidx.compose.runtime.saveable.Saver;
import bind.Handles;
import java.lang.invoke.MethodHandle;
import kotlin.jvm.functions.Function0;

/** Binding of {@code androidx.compose.runtime.saveable.RememberSaveableKt} (R8 name {@code W.b_2}). */
public class b_2 {
    /*
     * rememberSaveable has two overloads with the same parameter types (the value one returns T, the state-saver one
     * MutableState<T>), which javac cannot tell apart; the handle names the value one by its descriptor.
     */
    private static final MethodHandle REMEMBER_SAVEABLE = Handles.findStatic(RememberSaveableKt.class, "rememberSaveable",
            Object.class, Object[].class, Saver.class, String.class, Function0.class, Composer.class, int.class, int.class);

    b_2() {
    }

    /** rememberSaveable(inputs, saver, key, init, composer, $changed, $default) */
    public static Object c(Object[] inputs, Saver saver, String key, Function0 init, Composer composer, int changed,
            int defaults) {
        try {
            return (Object) REMEMBER_SAVEABLE.invokeExact(inputs, saver, key, init, composer, changed, defaults);
        } catch (Throwable t) {
            throw Handles.rethrow(t);
        }
    }
}
