package S2;

/** Half-renamed spelling of {@code kotlin.jvm.functions.Function3}: implementers define {@code invoke}. */
public interface Function3<P1, P2, P3, R> extends kotlin.jvm.functions.Function3<P1, P2, P3, R> {
}
