package g0;

/** Another name of ColorKt; see {@link ColorKt}. */
public class Color3 extends ColorKt {
}
