/*
 * Forwards to Compose's rowMeasurePolicy, which turns a horizontal arrangement and a vertical
 * alignment into the measure policy of a Row. The methods b and rowMeasurePolicy are two names for
 * that same call.
 */
package u;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.layout.MeasurePolicy;

/** androidx.compose.foundation.layout.RowKt under its obfuscated names. */
public class RowKt {
    /** rowMeasurePolicy(Arrangement.Horizontal, Alignment.Vertical, Composer, $changed). */
    public static MeasurePolicy b(Arrangement.Horizontal horizontalArrangement, Alignment.Vertical verticalAlignment, Composer composer, int changed) {
        // This is a composable call, so it needs the current composer during composition, and
        // changed holds the caller's change bits for both arguments.
        return androidx.compose.foundation.layout.RowKt.rowMeasurePolicy(horizontalArrangement, verticalAlignment, composer, changed);
    }

    public static MeasurePolicy rowMeasurePolicy(Arrangement.Horizontal horizontalArrangement, Alignment.Vertical verticalAlignment, Composer composer, int changed) {
        return androidx.compose.foundation.layout.RowKt.rowMeasurePolicy(horizontalArrangement, verticalAlignment, composer, changed);
    }
}
