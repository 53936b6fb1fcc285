package bind;

/** Import-swap binding of {@code androidx.compose.runtime.ComposerKt}: its members under both the real and the R8 names. */
public final class ComposerKt {
    private ComposerKt() {
    }

    /** isTraceInProgress() */
    public static boolean H() {
        return androidx.compose.runtime.ComposerKt.isTraceInProgress();
    }

    /** traceEventEnd() */
    public static void P() {
        androidx.compose.runtime.ComposerKt.traceEventEnd();
    }

    /** traceEventStart(key, dirty1, dirty2, info) */
    public static void Q(int key, int dirty1, int dirty2, String info) {
        androidx.compose.runtime.ComposerKt.traceEventStart(key, dirty1, dirty2, info);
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
