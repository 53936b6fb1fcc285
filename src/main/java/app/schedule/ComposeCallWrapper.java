/*
 * Captures thirteen values when constructed and, each time it is invoked with a composer and a
 * changed value, passes them all to DataDrivenScreen.recompose and returns that call's result. The
 * fields are final and set only in the constructor, so every invocation reuses the same
 * references; the list, map and set are stored as given, not copied.
 */
package app.schedule;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function1;
import S2.Function2;

import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlinx.serialization.json.JsonObject;

public final class ComposeCallWrapper implements Function2 {
    public final JsonObject json;
    public final List items;
    public final Map attributes;
    public final int count;
    public final long timestamp;
    public final float width;
    public final float height;
    /**
     * weight is a boxed Double, so unlike width and height it can be null.
     */
    public final Double weight;
    public final Set tags;
    public final kotlin.jvm.functions.Function2 content;
    public final Function1 onChange;
    public final int flags;
    public final int scale;

    public ComposeCallWrapper(JsonObject json, List items, Map attributes, int count, long timestamp, float width, float height, Double weight, Set tags, kotlin.jvm.functions.Function2 content, Function1 onChange, int flags, int scale) {
        this.json = json;
        this.items = items;
        this.attributes = attributes;
        this.count = count;
        this.timestamp = timestamp;
        this.width = width;
        this.height = height;
        this.weight = weight;
        this.tags = tags;
        this.content = content;
        this.onChange = onChange;
        this.flags = flags;
        this.scale = scale;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // changed is cast to Integer, not Number, so a boxed Long fails with ClassCastException,
        // while a null composer or changed passes both casts unchanged.
        return DataDrivenScreen.recompose(this.json, this.items, this.attributes, this.count, this.timestamp, this.width, this.height, this.weight, this.tags, this.content, this.onChange, this.flags, this.scale, (Composer) composer, (Integer) changed);
    }
}
