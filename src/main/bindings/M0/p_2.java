package M0;

/**
 * {@code androidx.compose.ui.text.font.FontWeight}, static side: {@code b} is the Companion. Its getters, named in alphabetical
 * order of the kept ones: {@code a} = Bold, {@code b} = Medium, {@code c} = Normal, {@code d} = SemiBold. They hand out the real
 * {@code FontWeight}.
 */
public class p_2 {
    public static final Companion b = new Companion();

    protected p_2() {
    }

    /** {@code FontWeight.Companion}. */
    public static class Companion {
        protected Companion() {
        }

        /** Bold (700). */
        public androidx.compose.ui.text.font.FontWeight a() {
            return androidx.compose.ui.text.font.FontWeight.Companion.getBold();
        }

        /** Medium (500). */
        public androidx.compose.ui.text.font.FontWeight b() {
            return androidx.compose.ui.text.font.FontWeight.Companion.getMedium();
        }

        /** Normal (400). */
        public androidx.compose.ui.text.font.FontWeight c() {
            return androidx.compose.ui.text.font.FontWeight.Companion.getNormal();
        }

        /** SemiBold (600). */
        public androidx.compose.ui.text.font.FontWeight d() {
            return androidx.compose.ui.text.font.FontWeight.Companion.getSemiBold();
        }
    }
}
