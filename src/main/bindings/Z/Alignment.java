package Z;

/**
 * Static side of androidx.compose.ui.Alignment under its obfuscated names: {@code a} and {@code Companion} stand
 * in for Alignment.Companion and hand out the real alignments. The Alignment types themselves are the real ones.
 */
public class Alignment {
    public static final Companion a = new Companion();
    public static final Companion Companion = a;

    protected Alignment() {
    }

    /** Getters of Alignment.Companion; the letters follow the alphabetical order of the getters. */
    public static class Companion {
        private static final androidx.compose.ui.Alignment.Companion REAL = androidx.compose.ui.Alignment.Companion;

        /** getCenter(). */
        public androidx.compose.ui.Alignment e() {
            return REAL.getCenter();
        }

        /** getCenterEnd(). */
        public androidx.compose.ui.Alignment f() {
            return REAL.getCenterEnd();
        }

        /** getCenterHorizontally(). */
        public androidx.compose.ui.Alignment.Horizontal g() {
            return REAL.getCenterHorizontally();
        }

        /** getCenterStart(). */
        public androidx.compose.ui.Alignment h() {
            return REAL.getCenterStart();
        }

        /** getCenterVertically(). */
        public androidx.compose.ui.Alignment.Vertical i() {
            return REAL.getCenterVertically();
        }

        /** getEnd(). */
        public androidx.compose.ui.Alignment.Horizontal j() {
            return REAL.getEnd();
        }

        /** getStart(). */
        public androidx.compose.ui.Alignment.Horizontal k() {
            return REAL.getStart();
        }

        /** getTop(). */
        public androidx.compose.ui.Alignment.Vertical l() {
            return REAL.getTop();
        }

        /** getTopStart(). */
        public androidx.compose.ui.Alignment o() {
            return REAL.getTopStart();
        }

        public androidx.compose.ui.Alignment getCenter() {
            return REAL.getCenter();
        }

        public androidx.compose.ui.Alignment.Horizontal getCenterHorizontally() {
            return REAL.getCenterHorizontally();
        }

        public androidx.compose.ui.Alignment.Vertical getCenterVertically() {
            return REAL.getCenterVertically();
        }

        public androidx.compose.ui.Alignment.Horizontal getStart() {
            return REAL.getStart();
        }

        public androidx.compose.ui.Alignment.Vertical getTop() {
            return REAL.getTop();
        }
    }
}
