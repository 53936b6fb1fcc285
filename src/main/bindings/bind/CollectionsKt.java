package bind;

/** Import-swap binding of {@code kotlin.collections.CollectionsKt}: the members of {@link F2.CollectionsKt}. */
public final class CollectionsKt extends F2.CollectionsKt {
    private CollectionsKt() {
    }

    public static void throwCountOverflow() {
        kotlin.collections.CollectionsKt.throwCountOverflow();
    }
}
