/*
 * Forwards updateChangedFlags to the Compose runtime under both a and its own name. The int of
 * $changed bits goes in, and the runtime's adjusted flags come back untouched by this class.
 */
package bind;

/** Import-swap binding of {@code androidx.compose.runtime.RecomposeScopeImplKt}. */
public final class RecomposeScopeImplKt {
    private RecomposeScopeImplKt() {
    }

    /** updateChangedFlags(flags) */
    public static int a(int flags) {
        return androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(flags);
    }

    public static int updateChangedFlags(int flags) {
        return androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(flags);
    }
}
