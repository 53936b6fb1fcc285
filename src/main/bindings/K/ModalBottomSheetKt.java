/*
 * Names the sheet-state function rememberModalBottomSheetState. It forwards its arguments
 * unchanged to the static l inherited from d0_2 and returns the SheetState that l gives back.
 */
package K;

import androidx.compose.material3.SheetState;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function1;

/** Half-renamed spelling of {@link d0_2} (material3 {@code ModalBottomSheetKt}). */
public class ModalBottomSheetKt extends d0_2 {
    protected ModalBottomSheetKt() {
    }

    public static SheetState rememberModalBottomSheetState(boolean skipPartiallyExpanded, Function1 confirmValueChange,
            Composer composer, int changed, int defaults) {
        return l(skipPartiallyExpanded, confirmValueChange, composer, changed, defaults);
    }
}
