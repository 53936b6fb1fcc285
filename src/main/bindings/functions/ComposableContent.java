package functions;

import kotlin.jvm.functions.Function2;

/**
 * Readable stand-in spelling of a composable content lambda, {@code Function2} of (Composer, Integer) to Unit; raw, as its
 * implementers define {@code invoke(Object, Object)}.
 */
@SuppressWarnings("rawtypes")
public interface ComposableContent extends Function2 {
}
