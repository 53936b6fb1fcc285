/*
 * Binds material3's modal bottom sheet. l remembers the sheet state with a direct call, since
 * rememberModalBottomSheetState has a plain name, while a shows the sheet through a method handle
 * because its compiled name has a hyphen. A caller obtains a SheetState from l within the
 * composition and passes that same object to a as sheetState.
 */
package K;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.material3.ModalBottomSheetProperties;
import androidx.compose.material3.SheetState;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;
import bind.Handles;
import java.lang.invoke.MethodHandle;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/** material3 {@code ModalBottomSheetKt}: {@code l} = rememberModalBottomSheetState, {@code a} = {@code ModalBottomSheet-dYc4hso}. */
public class d0_2 {
    /**
     * sheetMaxWidth and tonalElevation are raw Dp floats, and the three longs are the container,
     * content and scrim colors.
     */
    private static final MethodHandle MODAL_BOTTOM_SHEET = Handles.findStatic(androidx.compose.material3.ModalBottomSheetKt.class,
            "ModalBottomSheet-dYc4hso", void.class, Function0.class, Modifier.class, SheetState.class, float.class, Shape.class,
            long.class, long.class, float.class, long.class, Function2.class, Function2.class, ModalBottomSheetProperties.class,
            Function3.class, Composer.class, int.class, int.class, int.class);

    protected d0_2() {
    }

    /**
     * changed and defaults go through untouched, so the callee decides which of the first two
     * arguments it replaces with its own defaults.
     */
    public static SheetState l(boolean skipPartiallyExpanded, Function1 confirmValueChange, Composer composer, int changed,
            int defaults) {
        return androidx.compose.material3.ModalBottomSheetKt.rememberModalBottomSheetState(skipPartiallyExpanded, confirmValueChange,
                composer, changed, defaults);
    }

    public static void a(Function0 onDismissRequest, Modifier modifier, SheetState sheetState, float sheetMaxWidth, Shape shape,
            long containerColor, long contentColor, float tonalElevation, long scrimColor, Function2 dragHandle,
            Function2 contentWindowInsets, ModalBottomSheetProperties properties, Function3 content, Composer composer, int changed,
            int changed1, int defaults) {
        try {
            // Thirteen composable parameters need two changed ints at ten per int, which is why
            // changed1 follows changed.
            MODAL_BOTTOM_SHEET.invokeExact(onDismissRequest, modifier, sheetState, sheetMaxWidth, shape, containerColor, contentColor,
                    tonalElevation, scrimColor, dragHandle, contentWindowInsets, properties, content, composer, changed, changed1,
                    defaults);
        } catch (Throwable t) {
            throw Handles.rethrow(t);
        }
    }
}
