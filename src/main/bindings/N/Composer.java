package N;

/**
 * Half-renamed spelling of the static side of {@code androidx.compose.runtime.Composer}: {@code Composer.Companion}
 * and {@code Composer.a} are its Companion (see {@link m_2}). Composer instances use the real type.
 */
public class Composer extends m_2 {
    /** Composer.Companion */
    public static final Companion Companion = new Companion();
    /** Composer.Companion (R8 spelling) */
    public static final Companion a = Companion;

    Composer() {
    }

    /** Stand-in for {@code Composer.Companion}. */
    public static final class Companion extends m_2.a_2 {
        Companion() {
        }
    }
}
