package u;

/** Obfuscated name of BoxKt; see {@link BoxKt}. */
public class e_2 extends BoxKt {
}
