package bind;

/** Import-swap binding of {@code androidx.compose.runtime.ComposerKt}: the members of {@link N.ComposerKt}. */
public final class ComposerKt extends N.ComposerKt {
    private ComposerKt() {
    }
}
