package g0;

/** Another name of Color; see {@link Color}. */
public class Color2 extends Color {
    protected Color2() {
    }
}
