package S2;

import kotlin.jvm.functions.Function1;

/** Binding of {@code kotlin.jvm.functions.Function1} (R8 name {@code S2.l_2}): implementers define {@code invoke}. */
public interface l_2<P1, R> extends Function1<P1, R> {
}
