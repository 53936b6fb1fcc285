package u;

import androidx.compose.ui.Modifier;

/** androidx.compose.foundation.layout.WindowInsetsPadding_androidKt under its obfuscated name. */
public class t0_2 {
    /** navigationBarsPadding(Modifier) (inferred from the alphabetical order of the kept members; medium confidence). */
    public static Modifier b(Modifier modifier) {
        return androidx.compose.foundation.layout.WindowInsetsPadding_androidKt.navigationBarsPadding(modifier);
    }
}
