package z;

/** Obfuscated name of RoundedCornerShapeKt; see {@link RoundedCornerShapeKt}. */
public class g_2 extends RoundedCornerShapeKt {
}
