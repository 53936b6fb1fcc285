/*
 * Calls coil's AsyncImage composable, the one backed by the singleton image loader, whose
 * hyphenated JVM name Java source cannot write, through a handle resolved once at class
 * initialization.
 */
package V1;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.ColorFilter;
import androidx.compose.ui.layout.ContentScale;
import bind.Handles;
import coil.compose.EqualityDelegate;
import java.lang.invoke.MethodHandle;
import kotlin.jvm.functions.Function1;

/** coil 2 {@code coil.compose.SingletonAsyncImageKt}: {@code a} = {@code AsyncImage-gl8XCv8}. */
public final class AsyncImage {
    /**
     * The handle's type has sixteen parameters and a void return, and invokeExact in a must match
     * it exactly, so alpha, filterQuality and clipToBounds stay primitive and transform and
     * onState stay typed as Function1.
     */
    private static final MethodHandle ASYNC_IMAGE = Handles.findStatic(coil.compose.SingletonAsyncImageKt.class, "AsyncImage-gl8XCv8",
            void.class, Object.class, String.class, Modifier.class, Function1.class, Function1.class, Alignment.class,
            ContentScale.class, float.class, ColorFilter.class, int.class, boolean.class, EqualityDelegate.class, Composer.class,
            int.class, int.class, int.class);

    private AsyncImage() {
    }

    public static void a(Object model, String contentDescription, Modifier modifier, Function1 transform, Function1 onState,
            Alignment alignment, ContentScale contentScale, float alpha, ColorFilter colorFilter, int filterQuality,
            boolean clipToBounds, EqualityDelegate modelEqualityDelegate, Composer composer, int changed, int changed1,
            int defaults) {
        try {
            // The two $changed words and the defaults mask go through untouched; set mask bits
            // make the callee use its defaults for those arguments.
            ASYNC_IMAGE.invokeExact(model, contentDescription, modifier, transform, onState, alignment, contentScale, alpha,
                    colorFilter, filterQuality, clipToBounds, modelEqualityDelegate, composer, changed, changed1, defaults);
        } catch (Throwable t) {
            throw Handles.rethrow(t);
        }
    }
}
