package s3;

import kotlinx.serialization.json.JsonPrimitive;

/** Half-renamed spelling of {@code kotlinx.serialization.json.JsonElementKt} with R8 member names. */
public class JsonElementKt {
    JsonElementKt() {
    }

    /** getContentOrNull(primitive) */
    public static String f(JsonPrimitive primitive) {
        return kotlinx.serialization.json.JsonElementKt.getContentOrNull(primitive);
    }

    /** getDoubleOrNull(primitive) */
    public static Double h(JsonPrimitive primitive) {
        return kotlinx.serialization.json.JsonElementKt.getDoubleOrNull(primitive);
    }
}
