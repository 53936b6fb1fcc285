/*
 * Calls material3's AlertDialog through a method handle, since its compiled name contains a
 * hyphen. The class is final with a private constructor, so it serves only as a holder for the
 * static a.
 */
package K;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.window.DialogProperties;
import bind.Handles;
import java.lang.invoke.MethodHandle;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** material3 {@code AndroidAlertDialog_androidKt}: {@code a} = {@code AlertDialog-Oix01E0}. */
public final class c_2 {
    /**
     * The five Function2 slots carry the composable lambdas confirmButton, dismissButton, icon,
     * title and text; the four longs are Color values and the float is a Dp.
     */
    private static final MethodHandle ALERT_DIALOG = Handles.findStatic(androidx.compose.material3.AndroidAlertDialog_androidKt.class,
            "AlertDialog-Oix01E0", void.class, Function0.class, Function2.class, Modifier.class, Function2.class, Function2.class,
            Function2.class, Function2.class, Shape.class, long.class, long.class, long.class, long.class, float.class,
            DialogProperties.class, Composer.class, int.class, int.class, int.class);

    private c_2() {
    }

    public static void a(Function0 onDismissRequest, Function2 confirmButton, Modifier modifier, Function2 dismissButton,
            Function2 icon, Function2 title, Function2 text, Shape shape, long containerColor, long iconContentColor,
            long titleContentColor, long textContentColor, float tonalElevation, DialogProperties properties, Composer composer,
            int changed, int changed1, int defaults) {
        try {
            // Fourteen parameters span two changed ints, so changed1 is required, and the argument
            // order must follow the lookup exactly.
            ALERT_DIALOG.invokeExact(onDismissRequest, confirmButton, modifier, dismissButton, icon, title, text, shape, containerColor,
                    iconContentColor, titleContentColor, textContentColor, tonalElevation, properties, composer, changed, changed1,
                    defaults);
        } catch (Throwable t) {
            throw Handles.rethrow(t);
        }
    }
}
