/*
 * Reaches the kotlinx.serialization Json builder in two ways. Json$default calls the synthetic
 * defaults method through a method handle, since javac cannot name it. Json calls the public
 * function directly.
 */
package bind;

import java.lang.invoke.MethodHandle;
import kotlin.jvm.functions.Function1;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonBuilder;

/** Import-swap binding of {@code kotlinx.serialization.json.JsonKt}: the synthetic {@code Json$default}. */
public final class JsonKt {
    /**
     * The handle is looked up once, at class load, so a missing or retyped method fails at that
     * point with a LinkageError.
     */
    private static final MethodHandle JSON_DEFAULT = Handles.findStatic(kotlinx.serialization.json.JsonKt.class,
            "Json$default", Json.class, Json.class, Function1.class, int.class, Object.class);

    private JsonKt() {
    }

    /** Json$default(from, builderAction, mask, marker) */
    public static Json Json$default(Json from, Function1<? super JsonBuilder, ?> builderAction, int mask, Object marker) {
        try {
            // invokeExact needs the static argument types to match the handle exactly, so
            // builderAction is cast to the raw Function1 and the result is cast to Json.
            return (Json) JSON_DEFAULT.invokeExact(from, (Function1) builderAction, mask, marker);
        } catch (Throwable t) {
            throw Handles.rethrow(t);
        }
    }

    public static Json Json(Json from, Function1<? super JsonBuilder, kotlin.Unit> builderAction) {
        return kotlinx.serialization.json.JsonKt.Json(from, builderAction);
    }
}
