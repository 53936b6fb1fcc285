/*
 * Forwards list helpers to kotlin.collections.CollectionsKt: the single-element listOf under e and
 * its real name, and the list-builder pair, where the list from createListBuilder is filled and
 * then passed to build to get the finished list.
 */
package bind;

import java.util.List;

/** Import-swap binding of the (non-public) multifile part {@code kotlin.collections.CollectionsKt__CollectionsJVMKt}. */
public final class CollectionsKt__CollectionsJVMKt {
    private CollectionsKt__CollectionsJVMKt() {
    }

    /** listOf(element) */
    public static <T> List<T> e(T element) {
        return kotlin.collections.CollectionsKt.listOf(element);
    }

    public static <T> List<T> listOf(T element) {
        return kotlin.collections.CollectionsKt.listOf(element);
    }

    public static <E> List<E> createListBuilder() {
        return kotlin.collections.CollectionsKt.createListBuilder();
    }

    public static <E> List<E> build(List<E> builder) {
        return kotlin.collections.CollectionsKt.build(builder);
    }
}
