package w0;

/**
 * Static side of androidx.compose.ui.layout.ContentScale under its obfuscated names: {@code a} stands in for
 * the Companion and hands out the real ContentScale objects. The type itself is the real ContentScale.
 */
public class ContentScale {
    public static final Companion a = new Companion();

    public static class Companion {
        /** getCrop(). */
        public androidx.compose.ui.layout.ContentScale a() {
            return androidx.compose.ui.layout.ContentScale.Companion.getCrop();
        }
    }
}
