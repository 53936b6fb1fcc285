package M0;

/** Half-renamed {@code androidx.compose.ui.text.font.FontFamily}, static side: {@code b} is the Companion ({@code b()} = Monospace). */
public class FontFamily {
    public static final Companion b = new Companion();

    protected FontFamily() {
    }

    /** {@code FontFamily.Companion}. */
    public static class Companion {
        protected Companion() {
        }

        /** Monospace. */
        public androidx.compose.ui.text.font.GenericFontFamily b() {
            return androidx.compose.ui.text.font.FontFamily.Companion.getMonospace();
        }
    }
}
