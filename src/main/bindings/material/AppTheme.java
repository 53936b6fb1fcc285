package material;

import K.ColorSchemeGetters;
import androidx.compose.runtime.Composer;

/** Readable stand-in spelling of material3 {@code MaterialTheme}: {@code getColors} = {@code getColorScheme}. */
public final class AppTheme {
    public static final AppTheme INSTANCE = new AppTheme();
    public static final int STABLE_FLAGS = K.S_2.b;

    private AppTheme() {
    }

    public ColorSchemeGetters getColors(Composer composer, int changed) {
        return K.S_2.a.a(composer, changed);
    }
}
