/*
 * Provides the single MaterialTheme object, reachable as both a and INSTANCE, and a getColorScheme
 * that returns what the inherited a(composer, changed) gives.
 */
package K;

import androidx.compose.runtime.Composer;

/** Half-renamed spelling of {@link S_2} (material3 {@code MaterialTheme}). */
public final class MaterialTheme extends S_2 {
    public static final MaterialTheme a = new MaterialTheme();
    public static final MaterialTheme INSTANCE = a;
    public static final int $stable = b;

    private MaterialTheme() {
    }

    public ColorSchemeGetters getColorScheme(Composer composer, int changed) {
        return a(composer, changed);
    }
}
