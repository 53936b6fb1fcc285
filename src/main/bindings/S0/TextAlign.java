package S0;

/** Half-renamed spelling of {@link j_2} ({@code TextAlign}); {@code boxImpl} = {@code box-impl}, {@code Companion} = {@code b}. */
public class TextAlign extends j_2 {
    public static final j_2.a_2 Companion = b;

    protected TextAlign() {
    }

    public static androidx.compose.ui.text.style.TextAlign boxImpl(int value) {
        return h(value);
    }
}
