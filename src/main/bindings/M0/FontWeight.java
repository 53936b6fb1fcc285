package M0;

/** Half-renamed spelling of {@link p_2} ({@code FontWeight}); {@code Companion} is the same companion as {@code b}. */
public class FontWeight extends p_2 {
    public static final p_2.Companion Companion = b;

    protected FontWeight() {
    }
}
