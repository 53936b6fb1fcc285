package E2;

import kotlin.ResultKt;

/** Binding of {@code kotlin.ResultKt} (R8 name {@code E2.s_2}). */
public class s_2 {
    s_2() {
    }

    /** createFailure(exception) */
    public static Object a(Throwable exception) {
        return ResultKt.createFailure(exception);
    }
}
