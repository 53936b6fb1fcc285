/*
 * Lets callers use the Kotlin null-check and equality helpers under their usual names; each method
 * passes its arguments unchanged to kotlin.jvm.internal.Intrinsics, and the letter-named forms
 * come from the superclass.
 */
package T2;

/** Half-renamed spelling of {@code kotlin.jvm.internal.Intrinsics}; R8 members come from {@link t_2}. */
public class Intrinsics extends t_2 {
    Intrinsics() {
    }

    public static boolean areEqual(Object first, Object second) {
        return kotlin.jvm.internal.Intrinsics.areEqual(first, second);
    }

    public static void checkNotNullParameter(Object value, String paramName) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, paramName);
    }

    public static void checkNotNullExpressionValue(Object value, String expression) {
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(value, expression);
    }
}
