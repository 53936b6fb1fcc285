package N;

import androidx.compose.runtime.ComposerKt;

/** Binding of {@code androidx.compose.runtime.ComposerKt} (R8 name {@code N.p_2}). */
public class p_2 {
    p_2() {
    }

    /** isTraceInProgress() */
    public static boolean H() {
        return ComposerKt.isTraceInProgress();
    }

    /** traceEventEnd() */
    public static void P() {
        ComposerKt.traceEventEnd();
    }

    /** traceEventStart(key, dirty1, dirty2, info) */
    public static void Q(int key, int dirty1, int dirty2, String info) {
        ComposerKt.traceEventStart(key, dirty1, dirty2, info);
    }
}
