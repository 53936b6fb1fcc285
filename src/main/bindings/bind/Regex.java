package bind;

/**
 * Binding of the static R8 member of {@code kotlin.text.Regex}: {@code Regex.b} = {@code find$default}. Files that
 * also use {@code Regex} as a type keep importing the real class and call this one by its full name.
 */
public final class Regex {
    private static final java.lang.invoke.MethodHandle FIND_DEFAULT = Handles.findStatic(kotlin.text.Regex.class,
            "find$default", kotlin.text.MatchResult.class, kotlin.text.Regex.class, CharSequence.class, int.class,
            int.class, Object.class);

    private Regex() {
    }

    /** find$default(regex, input, startIndex, mask, marker) */
    public static kotlin.text.MatchResult b(kotlin.text.Regex regex, CharSequence input, int startIndex, int mask,
            Object marker) {
        try {
            return (kotlin.text.MatchResult) FIND_DEFAULT.invokeExact(regex, input, startIndex, mask, marker);
        } catch (Throwable t) {
            throw Handles.rethrow(t);
        }
    }
}
