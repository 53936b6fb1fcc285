package F2;

/** Spelling of the multifile part {@code kotlin.collections.CollectionsKt___CollectionsKt}; members are in {@link CollectionsKt}. */
public class CollectionsKt___CollectionsKt extends CollectionsKt {
    CollectionsKt___CollectionsKt() {
    }
}
