package bind;

/** Static side of androidx.compose.ui.Alignment with the obfuscated Companion getters (see {@link Z.Alignment.Companion}). */
public class Alignment {
    public static final Z.Alignment.Companion Companion = Z.Alignment.Companion;
}
