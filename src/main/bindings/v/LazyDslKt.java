/*
 * Forwards LazyColumn calls to Compose's LazyDslKt. Both a and LazyColumn take the full argument
 * list of the Kotlin composable plus composer, changed and mask, and LazyColumn simply calls a.
 * The content function receives the LazyListScope in which the list's items are declared.
 */
package v;

import androidx.compose.foundation.gestures.FlingBehavior;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function1;

/** androidx.compose.foundation.lazy.LazyDslKt under its obfuscated names. */
public class LazyDslKt {
    /** LazyColumn(Modifier, LazyListState, PaddingValues, reverseLayout, Arrangement.Vertical, Alignment.Horizontal, FlingBehavior, userScrollEnabled, content, Composer, $changed, $default). */
    public static void a(Modifier modifier, LazyListState state, PaddingValues contentPadding, boolean reverseLayout,
            Arrangement.Vertical verticalArrangement, Alignment.Horizontal horizontalAlignment, FlingBehavior flingBehavior,
            boolean userScrollEnabled, Function1 content, Composer composer, int changed, int mask) {
        // mask is the default-argument bitmask, and each set bit makes LazyColumn ignore the
        // matching argument and use its own default. Arguments whose bit is set may therefore be
        // passed as null, false or zero.
        androidx.compose.foundation.lazy.LazyDslKt.LazyColumn(modifier, state, contentPadding, reverseLayout, verticalArrangement,
                horizontalAlignment, flingBehavior, userScrollEnabled, content, composer, changed, mask);
    }

    public static void LazyColumn(Modifier modifier, LazyListState state, PaddingValues contentPadding, boolean reverseLayout,
            Arrangement.Vertical verticalArrangement, Alignment.Horizontal horizontalAlignment, FlingBehavior flingBehavior,
            boolean userScrollEnabled, Function1 content, Composer composer, int changed, int mask) {
        // Delegating to a keeps the library call in one place, so both names always behave the
        // same.
        a(modifier, state, contentPadding, reverseLayout, verticalArrangement, horizontalAlignment, flingBehavior, userScrollEnabled,
                content, composer, changed, mask);
    }
}
