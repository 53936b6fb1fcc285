package T2;

import kotlin.jvm.internal.Intrinsics;

/** Binding of {@code kotlin.jvm.internal.Intrinsics} (R8 name {@code T2.t_2}). */
public class t_2 {
    t_2() {
    }

    /** areEqual(first, second) */
    public static boolean c(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    /** checkNotNullExpressionValue(value, expression) */
    public static void g(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    /** checkNotNullParameter(value, paramName) */
    public static void h(Object value, String paramName) {
        Intrinsics.checkNotNullParameter(value, paramName);
    }
}
