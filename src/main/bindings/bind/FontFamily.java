package bind;

/** Import-swap stand-in for {@code androidx.compose.ui.text.font.FontFamily}, static side: {@code Companion.b()} = Monospace. */
public class FontFamily extends M0.FontFamily {
    public static final M0.FontFamily.Companion Companion = b;

    protected FontFamily() {
    }
}
