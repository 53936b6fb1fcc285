package S2;

import kotlin.jvm.functions.Function2;

/** Binding of {@code kotlin.jvm.functions.Function2} (R8 name {@code S2.p_2}): implementers define {@code invoke}. */
public interface p_2<P1, P2, R> extends Function2<P1, P2, R> {
}
