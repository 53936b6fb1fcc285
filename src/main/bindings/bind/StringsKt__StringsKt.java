package bind;

import java.lang.invoke.MethodHandle;
import java.util.List;

/**
 * Import-swap binding of the (non-public) multifile part {@code kotlin.text.StringsKt__StringsKt}, with the R8 member
 * names the files use (the ones it shares with the other parts come from {@link c3.StringsKt}); synthetic
 * {@code $default} targets are reached through the public facade {@code StringsKt}.
 */
public final class StringsKt__StringsKt extends c3.StringsKt {
    private static final MethodHandle CONTAINS_CHAR_DEFAULT = Handles.findStatic(kotlin.text.StringsKt.class,
            "contains$default", boolean.class, CharSequence.class, char.class, boolean.class, int.class, Object.class);
    private static final MethodHandle INDEX_OF_CHAR_DEFAULT = Handles.findStatic(kotlin.text.StringsKt.class,
            "indexOf$default", int.class, CharSequence.class, char.class, int.class, boolean.class, int.class,
            Object.class);
    private static final MethodHandle INDEX_OF_STRING_DEFAULT = Handles.findStatic(kotlin.text.StringsKt.class,
            "indexOf$default", int.class, CharSequence.class, String.class, int.class, boolean.class, int.class,
            Object.class);
    private static final MethodHandle SPLIT_CHARS_DEFAULT = Handles.findStatic(kotlin.text.StringsKt.class,
            "split$default", List.class, CharSequence.class, char[].class, boolean.class, int.class, int.class,
            Object.class);

    private StringsKt__StringsKt() {
    }

    /** contains$default(text, char, ignoreCase, mask, marker) */
    public static boolean I(CharSequence text, char c, boolean ignoreCase, int mask, Object marker) {
        try {
            return (boolean) CONTAINS_CHAR_DEFAULT.invokeExact(text, c, ignoreCase, mask, marker);
        } catch (Throwable t) {
            throw Handles.rethrow(t);
        }
    }

    /** indexOf$default(text, char, startIndex, ignoreCase, mask, marker) */
    public static int U(CharSequence text, char c, int startIndex, boolean ignoreCase, int mask, Object marker) {
        try {
            return (int) INDEX_OF_CHAR_DEFAULT.invokeExact(text, c, startIndex, ignoreCase, mask, marker);
        } catch (Throwable t) {
            throw Handles.rethrow(t);
        }
    }

    /** indexOf$default(text, string, startIndex, ignoreCase, mask, marker) */
    public static int V(CharSequence text, String string, int startIndex, boolean ignoreCase, int mask, Object marker) {
        try {
            return (int) INDEX_OF_STRING_DEFAULT.invokeExact(text, string, startIndex, ignoreCase, mask, marker);
        } catch (Throwable t) {
            throw Handles.rethrow(t);
        }
    }

    /** removePrefix(text, prefix) */
    public static String m0(String text, CharSequence prefix) {
        return kotlin.text.StringsKt.removePrefix(text, prefix);
    }

    /** trim(text) */
    public static CharSequence P0(CharSequence text) {
        return kotlin.text.StringsKt.trim(text);
    }

    /** trim(text, chars...) */
    public static String Q0(String text, char... chars) {
        return kotlin.text.StringsKt.trim(text, chars);
    }

    /** trimStart(text) (R8 order: trim, trim(chars), trimEnd, trimStart) */
    public static CharSequence S0(CharSequence text) {
        return kotlin.text.StringsKt.trimStart(text);
    }

    /** split$default(text, delimiters, ignoreCase, limit, mask, marker) */
    public static List v0(CharSequence text, char[] delimiters, boolean ignoreCase, int limit, int mask, Object marker) {
        try {
            return (List) SPLIT_CHARS_DEFAULT.invokeExact(text, delimiters, ignoreCase, limit, mask, marker);
        } catch (Throwable t) {
            throw Handles.rethrow(t);
        }
    }
}
