package v;

import java.lang.invoke.MethodHandle;
import kotlin.jvm.functions.Function3;

/**
 * Static side of androidx.compose.foundation.lazy.LazyListScope (the synthetic item$default); the scope
 * type itself is the real LazyListScope.
 */
public class LazyListScope {
    private static final MethodHandle ITEM_DEFAULT = bind.Handles.findStatic(androidx.compose.foundation.lazy.LazyListScope.class,
            "item$default", void.class, androidx.compose.foundation.lazy.LazyListScope.class, Object.class, Object.class,
            Function3.class, int.class, Object.class);

    /** LazyListScope.item$default(scope, key, contentType, content, mask, marker). */
    public static void item$default(androidx.compose.foundation.lazy.LazyListScope scope, Object key, Object contentType, Function3 content, int mask, Object marker) {
        try {
            ITEM_DEFAULT.invokeExact(scope, key, contentType, content, mask, marker);
        } catch (Throwable t) {
            throw bind.Handles.rethrow(t);
        }
    }
}
