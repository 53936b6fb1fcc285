package S2;

/** Half-renamed spelling of {@code kotlin.jvm.functions.Function4}: implementers define {@code invoke}. */
public interface Function4<P1, P2, P3, P4, R> extends kotlin.jvm.functions.Function4<P1, P2, P3, P4, R> {
}
