package T0;

/** Obfuscated name of Dp; see {@link Dp}. */
public class h_2 extends Dp {
}
