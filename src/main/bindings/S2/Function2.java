package S2;

/** Half-renamed spelling of {@code kotlin.jvm.functions.Function2}: implementers define {@code invoke}. */
public interface Function2<P1, P2, R> extends kotlin.jvm.functions.Function2<P1, P2, R> {
}
