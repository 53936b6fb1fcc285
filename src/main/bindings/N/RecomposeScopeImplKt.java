package N;

/** Half-renamed spelling of {@code androidx.compose.runtime.RecomposeScopeImplKt}; {@code a} comes from {@link M0_2}. */
public class RecomposeScopeImplKt extends M0_2 {
    RecomposeScopeImplKt() {
    }

    public static int updateChangedFlags(int flags) {
        return androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(flags);
    }
}
