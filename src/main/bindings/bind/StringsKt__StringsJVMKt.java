package bind;

import java.lang.invoke.MethodHandle;

/**
 * Import-swap binding of the (non-public) multifile part {@code kotlin.text.StringsKt__StringsJVMKt}; its R8 members
 * are synthetic {@code $default} methods, reached through the public facade {@code kotlin.text.StringsKt}; the ones it
 * shares with the other parts come from {@link c3.StringsKt}.
 */
public final class StringsKt__StringsJVMKt extends c3.StringsKt {
    private static final MethodHandle STARTS_WITH_AT_DEFAULT = Handles.findStatic(kotlin.text.StringsKt.class,
            "startsWith$default", boolean.class, String.class, String.class, int.class, boolean.class, int.class,
            Object.class);
    private static final MethodHandle REPLACE_DEFAULT = Handles.findStatic(kotlin.text.StringsKt.class,
            "replace$default", String.class, String.class, String.class, String.class, boolean.class, int.class,
            Object.class);

    private StringsKt__StringsJVMKt() {
    }

    /** replace$default(text, oldValue, newValue, ignoreCase, mask, marker) */
    public static String A(String text, String oldValue, String newValue, boolean ignoreCase, int mask, Object marker) {
        try {
            return (String) REPLACE_DEFAULT.invokeExact(text, oldValue, newValue, ignoreCase, mask, marker);
        } catch (Throwable t) {
            throw Handles.rethrow(t);
        }
    }

    /** startsWith$default(text, prefix, startIndex, ignoreCase, mask, marker) */
    public static boolean D(String text, String prefix, int startIndex, boolean ignoreCase, int mask, Object marker) {
        try {
            return (boolean) STARTS_WITH_AT_DEFAULT.invokeExact(text, prefix, startIndex, ignoreCase, mask, marker);
        } catch (Throwable t) {
            throw Handles.rethrow(t);
        }
    }
}
