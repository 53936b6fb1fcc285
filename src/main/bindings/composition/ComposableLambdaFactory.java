package composition;

import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * Readable stand-in spelling of {@code ComposableLambdaKt}: {@code composableLambda(key, tracked, block)} =
 * {@code composableLambdaInstance(key, tracked, block)}. The result is handed out as a {@link ComposableLambdaContent}, so the
 * callers can keep it in a {@code functions.ComposableContent} or a {@code Function3} field.
 */
public final class ComposableLambdaFactory {
    private ComposableLambdaFactory() {
    }

    public static ComposableLambdaContent composableLambda(int key, boolean tracked, Object block) {
        return new ComposableLambdaContent(ComposableLambdaKt.composableLambdaInstance(key, tracked, block));
    }
}
