package F2;

/** Spelling of the multifile part {@code kotlin.collections.CollectionsKt__IterablesKt}; members are in {@link CollectionsKt}. */
public class s_2 extends CollectionsKt {
    s_2() {
    }
}
