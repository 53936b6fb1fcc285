package K;

import androidx.compose.material3.ColorScheme;
import bind.Handles;
import java.lang.invoke.MethodHandle;

/**
 * What {@code S_2.a.a(composer, S_2.b)} (MaterialTheme.colorScheme) hands out: the real {@link ColorScheme} behind the
 * obfuscated getter names the files chain on it. Each getter returns the real packed {@code Color} as {@code long}.
 */
public final class ColorSchemeGetters {
    private static final MethodHandle BACKGROUND = getter("getBackground-0d7_KjU");
    private static final MethodHandle ERROR = getter("getError-0d7_KjU");
    private static final MethodHandle ON_SURFACE = getter("getOnSurface-0d7_KjU");
    private static final MethodHandle ON_SURFACE_VARIANT = getter("getOnSurfaceVariant-0d7_KjU");
    private static final MethodHandle PRIMARY = getter("getPrimary-0d7_KjU");
    private static final MethodHandle SURFACE = getter("getSurface-0d7_KjU");
    private static final MethodHandle SURFACE_VARIANT = getter("getSurfaceVariant-0d7_KjU");
    private static final MethodHandle TERTIARY = getter("getTertiary-0d7_KjU");

    private final ColorScheme scheme;

    ColorSchemeGetters(ColorScheme scheme) {
        this.scheme = scheme;
    }

    private static MethodHandle getter(String name) {
        return Handles.findVirtual(ColorScheme.class, name, long.class);
    }

    private long get(MethodHandle getter) {
        try {
            return (long) getter.invokeExact(scheme);
        } catch (Throwable t) {
            throw Handles.rethrow(t);
        }
    }

    /** The real color scheme. */
    public ColorScheme getScheme() {
        return scheme;
    }

    /** background */
    public long a() {
        return get(BACKGROUND);
    }

    /** error */
    public long o() {
        return get(ERROR);
    }

    /** onSurface */
    public long A() {
        return get(ON_SURFACE);
    }

    /** onSurface, under its real name (the readable {@code material.AppTheme} spelling). */
    public long getOnSurface() {
        return A();
    }

    /** onSurfaceVariant */
    public long B() {
        return get(ON_SURFACE_VARIANT);
    }

    /** primary */
    public long G() {
        return get(PRIMARY);
    }

    /** surface */
    public long L() {
        return get(SURFACE);
    }

    /** surfaceVariant */
    public long U() {
        return get(SURFACE_VARIANT);
    }

    /** tertiary */
    public long V() {
        return get(TERTIARY);
    }
}
