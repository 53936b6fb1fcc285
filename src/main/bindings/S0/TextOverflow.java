package S0;

/** Half-renamed spelling of {@link t_2} ({@code TextOverflow}); {@code Companion} = {@code a}. */
public class TextOverflow extends t_2 {
    public static final t_2.a_2 Companion = a;

    protected TextOverflow() {
    }
}
