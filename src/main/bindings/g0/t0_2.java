package g0;

/** Another name of Color; see {@link Color}. */
public class t0_2 extends Color {
    protected t0_2() {
    }
}
