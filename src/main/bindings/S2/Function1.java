package S2;

/** Half-renamed spelling of {@code kotlin.jvm.functions.Function1}: implementers define {@code invoke}. */
public interface Function1<P1, R> extends kotlin.jvm.functions.Function1<P1, R> {
}
