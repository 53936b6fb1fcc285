package S2;

/** Half-renamed spelling of {@code kotlin.jvm.functions.Function0}: implementers define {@code invoke}. */
public interface Function0<R> extends kotlin.jvm.functions.Function0<R> {
}
