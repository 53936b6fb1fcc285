package bind;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;

/**
 * Import-swap binding of the inline class {@code androidx.compose.runtime.Updater} ({@code a} = constructor-impl,
 * {@code b} = set-impl); the handles live in {@link N.E1_2}.
 */
public final class Updater {
    private Updater() {
    }

    /** Updater.constructor-impl(composer) */
    public static Composer a(Composer composer) {
        return N.E1_2.a(composer);
    }

    /** Updater.set-impl(composer, value, block) */
    public static void b(Composer composer, Object value, Function2 block) {
        N.E1_2.b(composer, value, block);
    }

    /** Updater.set-impl(composer, int value, block) */
    public static void b(Composer composer, int value, Function2 block) {
        N.E1_2.b(composer, value, block);
    }
}
