package S2;

/**
 * Half-renamed spelling of {@code kotlin.jvm.functions.Function3}: implementers define {@code invoke}, or
 * {@code e(...)} (the R8 name of {@code invoke}), which the default {@code invoke} calls.
 */
public interface Function3<P1, P2, P3, R> extends kotlin.jvm.functions.Function3<P1, P2, P3, R> {
    default R e(P1 p1, P2 p2, P3 p3) {
        throw new AbstractMethodError("invoke or e not defined by " + getClass().getName());
    }

    @Override
    default R invoke(P1 p1, P2 p2, P3 p3) {
        return e(p1, p2, p3);
    }
}
