package v;

/** Obfuscated name of LazyDslKt; see {@link LazyDslKt}. */
public class b_2 extends LazyDslKt {
}
