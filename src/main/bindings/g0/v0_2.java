package g0;

/** Another name of ColorKt; see {@link ColorKt}. */
public class v0_2 extends ColorKt {
}
