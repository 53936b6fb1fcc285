package Z;

/** Obfuscated name of Modifier: {@code a_5} is the real Modifier.Companion. */
public class i_2 {
    public static final androidx.compose.ui.Modifier.Companion a_5 = androidx.compose.ui.Modifier.Companion;
}
