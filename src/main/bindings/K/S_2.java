package K;

import androidx.compose.runtime.Composer;

/**
 * material3 {@code MaterialTheme} singleton: {@code a} is INSTANCE, {@code b} is {@code $stable}, and {@code a(composer, changed)}
 * is {@code getColorScheme}, whose result carries the obfuscated getter names (see {@link ColorSchemeGetters}).
 */
public class S_2 {
    public static final S_2 a = new S_2();
    public static final int b = androidx.compose.material3.MaterialTheme.$stable;

    protected S_2() {
    }

    public final ColorSchemeGetters a(Composer composer, int changed) {
        return new ColorSchemeGetters(androidx.compose.material3.MaterialTheme.INSTANCE.getColorScheme(composer, changed));
    }
}
