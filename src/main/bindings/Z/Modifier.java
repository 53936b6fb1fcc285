package Z;

/**
 * Static side of androidx.compose.ui.Modifier under its obfuscated names: {@code a_5} and {@code Companion} are the
 * real Modifier.Companion. The Modifier type itself is the real one.
 */
public class Modifier {
    public static final androidx.compose.ui.Modifier.Companion a_5 = androidx.compose.ui.Modifier.Companion;
    public static final androidx.compose.ui.Modifier.Companion Companion = androidx.compose.ui.Modifier.Companion;

    protected Modifier() {
    }
}
