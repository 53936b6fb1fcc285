package F2;

/** Spelling of the multifile part {@code kotlin.collections.CollectionsKt__CollectionsKt}; members are in {@link CollectionsKt}. */
public class CollectionsKt__CollectionsKt extends CollectionsKt {
    CollectionsKt__CollectionsKt() {
    }
}
