package F2;

/** Spelling of the multifile part {@code kotlin.collections.CollectionsKt___CollectionsKt}; members are in {@link CollectionsKt}. */
public class z_2 extends CollectionsKt {
    z_2() {
    }
}
