package bind;

/**
 * Import-swap binding of the inline class {@code kotlin.Result}: {@code b} = constructor-impl, {@code g} =
 * isFailure-impl (see {@link E2.r_2}); {@code Result.Companion} as the files write it.
 */
public final class Result {
    /** kotlin.Result.Companion */
    public static final Companion Companion = new Companion();

    private Result() {
    }

    /** Result.constructor-impl(value) */
    public static Object b(Object value) {
        return E2.r_2.b(value);
    }

    /** Result.isFailure-impl(value) */
    public static boolean g(Object value) {
        return E2.r_2.g(value);
    }

    /** Stand-in for {@code kotlin.Result.Companion} (only assigned by the files). */
    public static final class Companion {
        /** the real companion */
        public final kotlin.Result.Companion companion = kotlin.Result.Companion;

        private Companion() {
        }
    }
}
