package F2;

/** Spelling of the multifile part {@code kotlin.collections.CollectionsKt__IterablesKt}; members are in {@link CollectionsKt}. */
public class CollectionsKt__IterablesKt extends CollectionsKt {
    CollectionsKt__IterablesKt() {
    }
}
