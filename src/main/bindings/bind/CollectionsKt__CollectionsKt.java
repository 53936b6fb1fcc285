/*
 * Forwards Kotlin list helpers to the public kotlin.collections.CollectionsKt facade. Each helper
 * is offered under a one-letter name and under the library's own name. Both names of a pair make
 * the same call, so callers written against either name reach one implementation.
 */
package bind;

import java.util.List;

/** Import-swap binding of the (non-public) multifile part {@code kotlin.collections.CollectionsKt__CollectionsKt}. */
public final class CollectionsKt__CollectionsKt {
    private CollectionsKt__CollectionsKt() {
    }

    /** emptyList() */
    public static <T> List<T> k() {
        return kotlin.collections.CollectionsKt.emptyList();
    }

    /** throwIndexOverflow() */
    public static void t() {
        kotlin.collections.CollectionsKt.throwIndexOverflow();
    }

    public static <T> List<T> emptyList() {
        return kotlin.collections.CollectionsKt.emptyList();
    }

    public static int getLastIndex(List<?> list) {
        return kotlin.collections.CollectionsKt.getLastIndex(list);
    }

    public static void throwIndexOverflow() {
        kotlin.collections.CollectionsKt.throwIndexOverflow();
    }
}
