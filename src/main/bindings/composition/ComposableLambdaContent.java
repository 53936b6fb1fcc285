package composition;

import androidx.compose.runtime.internal.ComposableLambda;
import functions.ComposableContent;
import kotlin.jvm.functions.Function3;

/**
 * A {@link ComposableLambda} seen as {@link ComposableContent} (composer, changed) or as a {@code Function3} (scope, composer,
 * changed); each {@code invoke} passes its arguments through to the lambda's own {@code invoke}.
 */
@SuppressWarnings("rawtypes")
public final class ComposableLambdaContent implements ComposableContent, Function3 {
    private final ComposableLambda lambda;

    ComposableLambdaContent(ComposableLambda lambda) {
        this.lambda = lambda;
    }

    public ComposableLambda getLambda() {
        return lambda;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        return ((kotlin.jvm.functions.Function2) lambda).invoke(composer, changed);
    }

    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        return ((Function3) lambda).invoke(scope, composer, changed);
    }
}
