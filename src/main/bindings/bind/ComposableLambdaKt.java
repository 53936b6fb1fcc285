package bind;

/** Import-swap binding of {@code androidx.compose.runtime.internal.ComposableLambdaKt}: the members of {@link V.ComposableLambdaKt}. */
public final class ComposableLambdaKt extends V.ComposableLambdaKt {
    private ComposableLambdaKt() {
    }
}
