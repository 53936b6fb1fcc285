package bind;

import androidx.compose.runtime.Composer;

/** Import-swap binding of {@code androidx.compose.runtime.ComposablesKt}: its members under both the real and the R8 names. */
public final class ComposablesKt {
    private ComposablesKt() {
    }

    /** getCurrentCompositeKeyHash(composer, $changed) */
    public static int a(Composer composer, int changed) {
        return androidx.compose.runtime.ComposablesKt.getCurrentCompositeKeyHash(composer, changed);
    }

    /** invalidApplier() */
    public static void c() {
        androidx.compose.runtime.ComposablesKt.invalidApplier();
    }

    public static int getCurrentCompositeKeyHash(Composer composer, int changed) {
        return androidx.compose.runtime.ComposablesKt.getCurrentCompositeKeyHash(composer, changed);
    }

    public static void invalidApplier() {
        androidx.compose.runtime.ComposablesKt.invalidApplier();
    }
}
