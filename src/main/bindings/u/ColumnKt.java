/*
 * Forwards to Compose's columnMeasurePolicy, which turns a vertical arrangement and a horizontal
 * alignment into the measure policy of a Column. The methods a and columnMeasurePolicy are two
 * names for that same call.
 */
package u;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.layout.MeasurePolicy;

/** androidx.compose.foundation.layout.ColumnKt under its obfuscated names. */
public class ColumnKt {
    /** columnMeasurePolicy(Arrangement.Vertical, Alignment.Horizontal, Composer, $changed). */
    public static MeasurePolicy a(Arrangement.Vertical verticalArrangement, Alignment.Horizontal horizontalAlignment, Composer composer, int changed) {
        // This is a composable call, so it must run during composition with the current composer,
        // and changed holds the caller's change bits for both arguments.
        return androidx.compose.foundation.layout.ColumnKt.columnMeasurePolicy(verticalArrangement, horizontalAlignment, composer, changed);
    }

    public static MeasurePolicy columnMeasurePolicy(Arrangement.Vertical verticalArrangement, Alignment.Horizontal horizontalAlignment, Composer composer, int changed) {
        return androidx.compose.foundation.layout.ColumnKt.columnMeasurePolicy(verticalArrangement, horizontalAlignment, composer, changed);
    }
}
