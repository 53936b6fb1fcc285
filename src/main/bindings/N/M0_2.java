package N;

import androidx.compose.runtime.RecomposeScopeImplKt;

/** Binding of {@code androidx.compose.runtime.RecomposeScopeImplKt} (R8 name {@code N.M0_2}). */
public class M0_2 {
    M0_2() {
    }

    /** updateChangedFlags(flags) */
    public static int a(int flags) {
        return RecomposeScopeImplKt.updateChangedFlags(flags);
    }
}
