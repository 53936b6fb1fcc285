package V;

/** Another spelling of {@code androidx.compose.runtime.internal.ComposableLambdaKt}: {@code d} = rememberComposableLambda (see {@link c_2}). */
public class ComposableLambdaFactory extends c_2 {
    ComposableLambdaFactory() {
    }
}
