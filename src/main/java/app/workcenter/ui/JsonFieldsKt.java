/*
 * Reads typed fields from a kotlinx.serialization JsonObject without throwing on a missing key or
 * a wrong type. Each getter looks up the key, checks the element's JSON kind and falls back to a
 * default. Two formatters turn epoch-second doubles into local date strings. The receiver and key
 * must not be null; Intrinsics rejects null on entry.
 */
package app.workcenter.ui;

import F2.CollectionsKt;

import T2.Intrinsics;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import kotlinx.serialization.json.JsonArray;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonPrimitive;

import s3.JsonElementKt;

public abstract class JsonFieldsKt {
    public static final JsonObject getObject(JsonObject jsonObject, String key) {
        JsonElement element;
        Intrinsics.checkNotNullParameter(jsonObject, "<this>");
        Intrinsics.checkNotNullParameter(key, "key");
        element = (JsonElement) jsonObject.get(key);
        // Returns null instead of throwing when the key is absent or holds an array or a
        // primitive.
        return element instanceof JsonObject ? (JsonObject) element : null;
    }

    public static final List getObjectList(JsonObject jsonObject, String key) {
        JsonArray array;
        JsonElement element;
        Intrinsics.checkNotNullParameter(jsonObject, "<this>");
        Intrinsics.checkNotNullParameter(key, "key");
        element = (JsonElement) jsonObject.get(key);
        array = element instanceof JsonArray ? (JsonArray) element : null;
        // A missing key or a non-array value falls back to CollectionsKt.k() instead of returning
        // null.
        if (array == null) {
            return CollectionsKt.k();
        }
        ArrayList result = new ArrayList();
        // Entries that are not objects are dropped, so [{"a":1}, 5, "x"] gives a one-element list.
        for (Object object : (Iterable) array) {
            if (object instanceof JsonObject) {
                result.add(object);
            }
        }
        return result;
    }

    public static final String getString(JsonObject jsonObject, String key) {
        JsonPrimitive p;
        JsonElement element;
        Intrinsics.checkNotNullParameter(jsonObject, "<this>");
        Intrinsics.checkNotNullParameter(key, "key");
        element = (JsonElement) jsonObject.get(key);
        p = element instanceof JsonPrimitive ? (JsonPrimitive) element : null;
        String content = p != null ? JsonElementKt.f(p) : null;
        // A missing key, a non-primitive value and a null from JsonElementKt.f all give an empty
        // string, so callers cannot tell them apart.
        return content == null ? "" : content;
    }

    public static final double getNumber(JsonObject jsonObject, String key) {
        JsonPrimitive p;
        JsonElement element;
        Double value;
        Intrinsics.checkNotNullParameter(jsonObject, "<this>");
        Intrinsics.checkNotNullParameter(key, "key");
        element = (JsonElement) jsonObject.get(key);
        p = element instanceof JsonPrimitive ? (JsonPrimitive) element : null;
        // Returns 0.0 for a missing key, a non-primitive value or a null from JsonElementKt.h, so
        // a real zero looks the same as those cases.
        return ((p == null || (value = JsonElementKt.h(p)) == null) ? 0.0 : value.doubleValue());
    }

    public static final String formatDate(double d) {
        // d is in seconds since the epoch. Multiplying by 1000 and casting to long gives
        // milliseconds, dropping any fraction: for example, 86400.0 becomes 86400000, one day
        // after the epoch. The result uses the default time zone and locale.
        String format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date((long) (d * 1000)));
        Intrinsics.checkNotNullExpressionValue(format, "format(...)");
        return format;
    }

    public static final String formatDateTime(double d) {
        // Same conversion as formatDate, but adds hours and minutes on a 24-hour clock. Seconds
        // are not shown.
        String format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date((long) (d * 1000)));
        Intrinsics.checkNotNullExpressionValue(format, "format(...)");
        return format;
    }
}
