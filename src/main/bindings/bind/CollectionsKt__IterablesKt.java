/*
 * Forwards collectionSizeOrDefault to the public CollectionsKt facade under two names, u and its
 * own. Both take an Iterable and a fallback size, and return the facade's result unchanged.
 */
package bind;

/** Import-swap binding of the (non-public) multifile part {@code kotlin.collections.CollectionsKt__IterablesKt}. */
public final class CollectionsKt__IterablesKt {
    private CollectionsKt__IterablesKt() {
    }

    /** collectionSizeOrDefault(iterable, default) */
    public static int u(Iterable<?> iterable, int defaultSize) {
        return kotlin.collections.CollectionsKt.collectionSizeOrDefault(iterable, defaultSize);
    }

    public static int collectionSizeOrDefault(Iterable<?> iterable, int defaultSize) {
        return kotlin.collections.CollectionsKt.collectionSizeOrDefault(iterable, defaultSize);
    }
}
