package F2;

/** Spelling of the multifile part {@code kotlin.collections.CollectionsKt__CollectionsJVMKt}; members are in {@link CollectionsKt}. */
public class CollectionsKt__CollectionsJVMKt extends CollectionsKt {
    CollectionsKt__CollectionsJVMKt() {
    }
}
