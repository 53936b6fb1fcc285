package bind;

/**
 * Import-swap stand-in for {@code androidx.compose.ui.text.style.TextDecoration}, static side: {@code Companion.b()} = LineThrough,
 * {@code Companion.d()} = Underline (of combine, LineThrough, None, Underline).
 */
public final class TextDecoration {
    public static final Companion Companion = new Companion();

    private TextDecoration() {
    }

    /** {@code TextDecoration.Companion}. */
    public static final class Companion {
        private Companion() {
        }

        /** LineThrough. */
        public androidx.compose.ui.text.style.TextDecoration b() {
            return androidx.compose.ui.text.style.TextDecoration.Companion.getLineThrough();
        }

        /** Underline. */
        public androidx.compose.ui.text.style.TextDecoration d() {
            return androidx.compose.ui.text.style.TextDecoration.Companion.getUnderline();
        }
    }
}
