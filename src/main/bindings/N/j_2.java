package N;

import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;

/** Binding of {@code androidx.compose.runtime.ComposablesKt} (R8 name {@code N.j_2}). */
public class j_2 {
    j_2() {
    }

    /** getCurrentCompositeKeyHash(composer, $changed) */
    public static int a(Composer composer, int changed) {
        return ComposablesKt.getCurrentCompositeKeyHash(composer, changed);
    }

    /** invalidApplier() */
    public static void c() {
        ComposablesKt.invalidApplier();
    }
}
