package N;

import androidx.compose.runtime.Composer;

/** Half-renamed spelling of {@code androidx.compose.runtime.ComposablesKt}; obfuscated members come from {@link j_2}. */
public class ComposablesKt extends j_2 {
    ComposablesKt() {
    }

    public static int getCurrentCompositeKeyHash(Composer composer, int changed) {
        return androidx.compose.runtime.ComposablesKt.getCurrentCompositeKeyHash(composer, changed);
    }

    public static void invalidApplier() {
        androidx.compose.runtime.ComposablesKt.invalidApplier();
    }
}
