package F2;

/** Spelling of the multifile part {@code kotlin.collections.CollectionsKt__CollectionsKt}; members are in {@link CollectionsKt}. */
public class r_2 extends CollectionsKt {
    r_2() {
    }
}
