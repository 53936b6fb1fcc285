package c3;

import bind.Handles;
import java.lang.invoke.MethodHandle;

/**
 * Binding of {@code kotlin.text.StringsKt}. The files spell it {@code StringsKt} and by the R8 names of its multifile
 * parts ({@code v_2} = __StringNumberConversionsKt, {@code w_2} = __StringsJVMKt, {@code x_2} = __StringsKt,
 * {@code z_2} = ___StringsKt); every spelling extends this class, which holds the members they call.
 */
public class StringsKt {
    private static final MethodHandle CONTAINS_DEFAULT = Handles.findStatic(kotlin.text.StringsKt.class,
            "contains$default", boolean.class, CharSequence.class, CharSequence.class, boolean.class, int.class,
            Object.class);
    private static final MethodHandle STARTS_WITH_DEFAULT = Handles.findStatic(kotlin.text.StringsKt.class,
            "startsWith$default", boolean.class, String.class, String.class, boolean.class, int.class, Object.class);
    private static final MethodHandle SPLIT_DEFAULT = Handles.findStatic(kotlin.text.StringsKt.class,
            "split$default", java.util.List.class, CharSequence.class, String[].class, boolean.class, int.class,
            int.class, Object.class);

    protected StringsKt() {
    }

    // --- __StringsKt (R8: x_2) ---

    /** isBlank(text) */
    public static boolean X(CharSequence text) {
        return kotlin.text.StringsKt.isBlank(text);
    }

    /** split$default(text, delimiters, ignoreCase, limit, mask, marker) */
    public static java.util.List w0(CharSequence text, String[] delimiters, boolean ignoreCase, int limit, int mask,
            Object marker) {
        try {
            return (java.util.List) SPLIT_DEFAULT.invokeExact(text, delimiters, ignoreCase, limit, mask, marker);
        } catch (Throwable t) {
            throw Handles.rethrow(t);
        }
    }

    public static boolean isBlank(CharSequence text) {
        return kotlin.text.StringsKt.isBlank(text);
    }

    public static CharSequence trim(CharSequence text) {
        return kotlin.text.StringsKt.trim(text);
    }

    public static boolean contains(CharSequence text, CharSequence other, boolean ignoreCase) {
        return kotlin.text.StringsKt.contains(text, other, ignoreCase);
    }

    /** The synthetic {@code contains$default(text, other, ignoreCase, mask, marker)}. */
    public static boolean contains$default(CharSequence text, CharSequence other, boolean ignoreCase, int mask,
            Object marker) {
        try {
            return (boolean) CONTAINS_DEFAULT.invokeExact(text, other, ignoreCase, mask, marker);
        } catch (Throwable t) {
            throw Handles.rethrow(t);
        }
    }

    // --- __StringNumberConversionsKt (R8: v_2) ---

    /** toIntOrNull(text) */
    public static Integer k(String text) {
        return kotlin.text.StringsKt.toIntOrNull(text);
    }

    // --- __StringsJVMKt (R8: w_2) ---

    /** startsWith$default(text, prefix, ignoreCase, mask, marker) */
    public static boolean E(String text, String prefix, boolean ignoreCase, int mask, Object marker) {
        try {
            return (boolean) STARTS_WITH_DEFAULT.invokeExact(text, prefix, ignoreCase, mask, marker);
        } catch (Throwable t) {
            throw Handles.rethrow(t);
        }
    }

    // --- ___StringsKt (R8: z_2) ---

    /** drop(text, n): {@code Integer.parseInt(U0("2024-05", 5))} reads the month digits. */
    public static String U0(String text, int n) {
        return kotlin.text.StringsKt.drop(text, n);
    }

    /** take(text, n) */
    public static String Y0(String text, int n) {
        return kotlin.text.StringsKt.take(text, n);
    }

    /** takeLast(text, n) */
    public static String Z0(String text, int n) {
        return kotlin.text.StringsKt.takeLast(text, n);
    }
}
