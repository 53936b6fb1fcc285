/*
 * Forwards the two composable-lambda factories under their real names to the library's
 * ComposableLambdaKt, next to the letter-named b and d inherited from c_2, which call the same
 * functions.
 */
package V;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;

/** Half-renamed spelling of {@code androidx.compose.runtime.internal.ComposableLambdaKt}; {@code b}/{@code d} come from {@link c_2}. */
public class ComposableLambdaKt extends c_2 {
    protected ComposableLambdaKt() {
    }

    public static ComposableLambda composableLambdaInstance(int key, boolean tracked, Object block) {
        return androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(key, tracked, block);
    }

    /**
     * Unlike composableLambdaInstance, this takes the active Composer and the caller's $changed
     * flags, both passed through untouched.
     */
    public static ComposableLambda rememberComposableLambda(int key, boolean tracked, Object block, Composer composer,
            int changed) {
        return androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(key, tracked, block,
                composer, changed);
    }
}
