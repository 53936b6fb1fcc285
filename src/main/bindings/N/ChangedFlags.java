package N;

/** Another spelling of {@code androidx.compose.runtime.RecomposeScopeImplKt}: {@code ChangedFlags.a} = updateChangedFlags. */
public class ChangedFlags extends M0_2 {
    ChangedFlags() {
    }
}
