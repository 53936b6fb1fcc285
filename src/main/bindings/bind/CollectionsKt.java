package bind;

import java.util.List;

/** Import-swap binding of {@code kotlin.collections.CollectionsKt}: the members the files call, real and R8 names. */
public final class CollectionsKt {
    private CollectionsKt() {
    }

    /** listOf(element) */
    public static <T> List<T> e(T element) {
        return kotlin.collections.CollectionsKt.listOf(element);
    }

    /** emptyList() */
    public static <T> List<T> k() {
        return kotlin.collections.CollectionsKt.emptyList();
    }

    /** listOf(elements...) */
    @SafeVarargs
    public static <T> List<T> n(T... elements) {
        return kotlin.collections.CollectionsKt.listOf(elements);
    }

    public static <T> List<T> emptyList() {
        return kotlin.collections.CollectionsKt.emptyList();
    }

    public static <T> List<T> listOf(T element) {
        return kotlin.collections.CollectionsKt.listOf(element);
    }

    @SafeVarargs
    public static <T> List<T> listOf(T... elements) {
        return kotlin.collections.CollectionsKt.listOf(elements);
    }

    public static void throwCountOverflow() {
        kotlin.collections.CollectionsKt.throwCountOverflow();
    }

    public static void throwIndexOverflow() {
        kotlin.collections.CollectionsKt.throwIndexOverflow();
    }
}
