package E2;

import kotlin.Pair;
import kotlin.TuplesKt;

/** Binding of {@code kotlin.TuplesKt} (R8 name {@code E2.w_2}). */
public class w_2 {
    w_2() {
    }

    /** to(first, second) */
    public static <A, B> Pair<A, B> a(A first, B second) {
        return TuplesKt.to(first, second);
    }
}
