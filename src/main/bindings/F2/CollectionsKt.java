/*
 * Forwards static calls to kotlin.collections.CollectionsKt, some under short letter names, some
 * under their Kotlin names and a few under both, so each spelling runs the same library function.
 * The part classes in this package all extend this class, so a call written against any of them
 * binds to these inherited statics. Every method is a direct call except l0, which reaches
 * joinToString$default through a method handle and hands any throwable to Handles.rethrow.
 */
package F2;

import bind.Handles;
import java.lang.invoke.MethodHandle;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.Set;
import kotlin.jvm.functions.Function1;

/**
 * Binding of {@code kotlin.collections.CollectionsKt}. The files spell it {@code CollectionsKt}, its multifile parts
 * ({@code CollectionsKt__CollectionsKt}, ..., which are not public) and the R8 names of those parts ({@code r_2},
 * {@code q_2}, {@code s_2}, {@code z_2}); every spelling extends this class, which holds the members they call.
 */
public class CollectionsKt {
    /**
     * The handle type is the receiver, the six joinToString parameters, the int default mask and a
     * trailing Object. l0 must call it with exactly these static types for invokeExact to accept
     * the call.
     */
    private static final MethodHandle JOIN_TO_STRING_DEFAULT = Handles.findStatic(kotlin.collections.CollectionsKt.class,
            "joinToString$default", String.class, Iterable.class, CharSequence.class, CharSequence.class,
            CharSequence.class, int.class, CharSequence.class, Function1.class, int.class, Object.class);

    /**
     * Protected so the part classes in this package can extend it; none of these classes is meant
     * to be instantiated.
     */
    protected CollectionsKt() {
    }

    // --- __CollectionsKt (R8: r_2) ---

    /** emptyList() */
    public static <T> List<T> k() {
        return kotlin.collections.CollectionsKt.emptyList();
    }

    /** getLastIndex(list) */
    public static int m(List<?> list) {
        // Gives size minus one, for example 2 for a three-element list and -1 for an empty list.
        return kotlin.collections.CollectionsKt.getLastIndex(list);
    }

    /** listOf(elements...) */
    @SafeVarargs
    public static <T> List<T> n(T... elements) {
        return kotlin.collections.CollectionsKt.listOf(elements);
    }

    /** throwIndexOverflow() */
    public static void t() {
        // Throws ArithmeticException; it is meant for an index counter that has run past the int
        // range.
        kotlin.collections.CollectionsKt.throwIndexOverflow();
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

    public static void throwIndexOverflow() {
        kotlin.collections.CollectionsKt.throwIndexOverflow();
    }

    // --- __CollectionsJVMKt (R8: q_2) ---

    /** listOf(element) */
    public static <T> List<T> e(T element) {
        return kotlin.collections.CollectionsKt.listOf(element);
    }

    public static <E> List<E> createListBuilder() {
        // The list returned here is meant to be passed to build once it has been filled.
        return kotlin.collections.CollectionsKt.createListBuilder();
    }

    public static <E> List<E> build(List<E> builder) {
        // Expects the list made by createListBuilder; build returns that list as read-only, so
        // later writes through it throw.
        return kotlin.collections.CollectionsKt.build(builder);
    }

    // --- __IterablesKt (R8: s_2) ---

    /** collectionSizeOrDefault(iterable, default) */
    public static int u(Iterable<?> iterable, int defaultSize) {
        // Returns the size when the iterable is a Collection and defaultSize otherwise, for
        // example 10 for a plain Iterable with a default of 10.
        return kotlin.collections.CollectionsKt.collectionSizeOrDefault(iterable, defaultSize);
    }

    public static int collectionSizeOrDefault(Iterable<?> iterable, int defaultSize) {
        return kotlin.collections.CollectionsKt.collectionSizeOrDefault(iterable, defaultSize);
    }

    // --- ___CollectionsKt (R8: z_2) ---

    /** sortedWith(iterable, comparator) */
    public static <T> List<T> C0(Iterable<? extends T> iterable, Comparator<? super T> comparator) {
        // A stable sort into a new list: elements that compare equal keep their input order.
        return kotlin.collections.CollectionsKt.sortedWith(iterable, comparator);
    }

    /** joinToString$default(iterable, separator, prefix, postfix, limit, truncated, transform, mask, marker) */
    public static String l0(Iterable iterable, CharSequence separator, CharSequence prefix, CharSequence postfix,
            int limit, CharSequence truncated, Function1 transform, int mask, Object marker) {
        try {
            // The (String) cast is needed for invokeExact. Bit i of mask marks parameter i as
            // defaulted, so mask 62 (bits 1 to 5) keeps the given separator and ignores the passed
            // prefix, postfix, limit, truncated and transform.
            return (String) JOIN_TO_STRING_DEFAULT.invokeExact(iterable, separator, prefix, postfix, limit, truncated,
                    transform, mask, marker);
        } catch (Throwable t) {
            throw Handles.rethrow(t);
        }
    }

    /** getOrNull(list, index) */
    public static <T> T f0(List<? extends T> list, int index) {
        // Returns null when index is outside 0..lastIndex, so index 3 on a three-element list
        // gives null instead of throwing.
        return kotlin.collections.CollectionsKt.getOrNull(list, index);
    }

    /** toSet(iterable) */
    public static <T> Set<T> P0(Iterable<? extends T> iterable) {
        return kotlin.collections.CollectionsKt.toSet(iterable);
    }

    /** toMutableList(collection) */
    public static <T> List<T> N0(Collection<? extends T> collection) {
        return kotlin.collections.CollectionsKt.toMutableList(collection);
    }

    /** distinct(iterable) */
    public static <T> List<T> W(Iterable<? extends T> iterable) {
        // Keeps the first occurrence of each element, in order: [a, b, a] becomes [a, b].
        return kotlin.collections.CollectionsKt.distinct(iterable);
    }

    public static <T> List<T> toMutableList(Collection<? extends T> collection) {
        return kotlin.collections.CollectionsKt.toMutableList(collection);
    }

    public static <T> List<T> toMutableList(Iterable<? extends T> iterable) {
        return kotlin.collections.CollectionsKt.toMutableList(iterable);
    }

    public static <T> T getOrNull(List<? extends T> list, int index) {
        return kotlin.collections.CollectionsKt.getOrNull(list, index);
    }

    public static <T> List<T> minus(Iterable<? extends T> iterable, T element) {
        // Removes only the first match, so minus([1, 2, 1], 1) gives [2, 1].
        return kotlin.collections.CollectionsKt.minus(iterable, element);
    }

    public static <T> List<T> plus(Collection<? extends T> collection, T element) {
        return kotlin.collections.CollectionsKt.plus(collection, element);
    }

    public static <T> List<List<T>> chunked(Iterable<? extends T> iterable, int size) {
        // Groups the elements into lists of size items, where the last may be shorter: 1..5 with
        // size 2 gives [[1,2],[3,4],[5]]. Size must be positive.
        return kotlin.collections.CollectionsKt.chunked(iterable, size);
    }
}
