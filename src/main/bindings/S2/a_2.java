package S2;

import kotlin.jvm.functions.Function0;

/** Binding of {@code kotlin.jvm.functions.Function0} (R8 name {@code S2.a_2}): implementers define {@code a()}. */
public interface a_2<R> extends Function0<R> {
    R a();

    @Override
    default R invoke() {
        return a();
    }
}
