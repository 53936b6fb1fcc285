/*
 * Offers the runtime's trace hooks under full names. Each one calls the same ComposerKt function
 * as the single-letter member inherited from p_2, so either name gives the same result.
 */
package N;

/** Half-renamed spelling of {@code androidx.compose.runtime.ComposerKt}; obfuscated members come from {@link p_2}. */
public class ComposerKt extends p_2 {
    protected ComposerKt() {
    }

    public static boolean isTraceInProgress() {
        return androidx.compose.runtime.ComposerKt.isTraceInProgress();
    }

    public static void traceEventStart(int key, int dirty1, int dirty2, String info) {
        androidx.compose.runtime.ComposerKt.traceEventStart(key, dirty1, dirty2, info);
    }

    public static void traceEventEnd() {
        androidx.compose.runtime.ComposerKt.traceEventEnd();
    }
}
