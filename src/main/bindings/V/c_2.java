package V;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/** Binding of {@code androidx.compose.runtime.internal.ComposableLambdaKt} (R8 name {@code V.c_2}). */
public class c_2 {
    c_2() {
    }

    /** composableLambdaInstance(key, tracked, block) */
    public static ComposableLambda b(int key, boolean tracked, Object block) {
        return ComposableLambdaKt.composableLambdaInstance(key, tracked, block);
    }

    /** rememberComposableLambda(key, tracked, block, composer, $changed) */
    public static ComposableLambda d(int key, boolean tracked, Object block, Composer composer, int changed) {
        return ComposableLambdaKt.rememberComposableLambda(key, tracked, block, composer, changed);
    }
}
