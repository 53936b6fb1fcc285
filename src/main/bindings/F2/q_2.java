package F2;

/** Spelling of the multifile part {@code kotlin.collections.CollectionsKt__CollectionsJVMKt}; members are in {@link CollectionsKt}. */
public class q_2 extends CollectionsKt {
    q_2() {
    }
}
