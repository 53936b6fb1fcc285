/*
 * Forwards list and iterable accessors to the public kotlin.collections.CollectionsKt facade. e0
 * and f0 repeat firstOrNull and getOrNull under one-letter names, and v0 offers plus only under
 * its letter. Each method is a single delegating call with no state of its own.
 */
package bind;

import java.util.Collection;
import java.util.List;

/** Import-swap binding of the (non-public) multifile part {@code kotlin.collections.CollectionsKt___CollectionsKt}. */
public final class CollectionsKt___CollectionsKt {
    private CollectionsKt___CollectionsKt() {
    }

    /** firstOrNull(list) */
    public static <T> T e0(List<? extends T> list) {
        return kotlin.collections.CollectionsKt.firstOrNull(list);
    }

    /** getOrNull(list, index) */
    public static <T> T f0(List<? extends T> list, int index) {
        return kotlin.collections.CollectionsKt.getOrNull(list, index);
    }

    /** plus(collection, elements) */
    public static <T> List<T> v0(Collection<? extends T> collection, Iterable<? extends T> elements) {
        return kotlin.collections.CollectionsKt.plus(collection, elements);
    }

    public static <T> T first(List<? extends T> list) {
        return kotlin.collections.CollectionsKt.first(list);
    }

    /**
     * A List argument selects the List overload above, because javac prefers the more specific
     * parameter type, so only other Iterables reach this one.
     */
    public static <T> T first(Iterable<? extends T> iterable) {
        return kotlin.collections.CollectionsKt.first(iterable);
    }

    public static <T> T firstOrNull(List<? extends T> list) {
        return kotlin.collections.CollectionsKt.firstOrNull(list);
    }

    public static <T> T getOrNull(List<? extends T> list, int index) {
        return kotlin.collections.CollectionsKt.getOrNull(list, index);
    }
}
