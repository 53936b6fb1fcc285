package S2;

import kotlin.jvm.functions.Function4;

/** Binding of {@code kotlin.jvm.functions.Function4} (R8 name {@code S2.r_2}): implementers define {@code o(...)}. */
public interface r_2<P1, P2, P3, P4, R> extends Function4<P1, P2, P3, P4, R> {
    R o(P1 p1, P2 p2, P3 p3, P4 p4);

    @Override
    default R invoke(P1 p1, P2 p2, P3 p3, P4 p4) {
        return o(p1, p2, p3, p4);
    }
}
