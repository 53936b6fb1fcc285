/*
 * Forwards Box layout calls to Compose's BoxKt. The method a emits an empty Box for a Modifier,
 * while h and maybeCachedBoxMeasurePolicy both return the Box measure policy for an alignment.
 */
package u;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;

/** androidx.compose.foundation.layout.BoxKt under its obfuscated names. */
public class BoxKt {
    /** Box(Modifier, Composer, $changed). */
    public static void a(Modifier modifier, Composer composer, int changed) {
        // composer and changed pass through untouched; changed carries the caller's Compose change
        // bits for the modifier argument.
        androidx.compose.foundation.layout.BoxKt.Box(modifier, composer, changed);
    }

    /** maybeCachedBoxMeasurePolicy(Alignment, propagateMinConstraints). */
    public static MeasurePolicy h(Alignment alignment, boolean propagateMinConstraints) {
        // propagateMinConstraints decides whether the Box hands its minimum constraints on to its
        // children.
        return androidx.compose.foundation.layout.BoxKt.maybeCachedBoxMeasurePolicy(alignment, propagateMinConstraints);
    }

    public static MeasurePolicy maybeCachedBoxMeasurePolicy(Alignment alignment, boolean propagateMinConstraints) {
        return androidx.compose.foundation.layout.BoxKt.maybeCachedBoxMeasurePolicy(alignment, propagateMinConstraints);
    }
}
