package E2;

/**
 * Binding of {@code kotlin.Unit} (R8 name {@code E2.H_2}): {@code H_2.a} is {@code Unit.INSTANCE}. kotlin.Unit is final,
 * so a method the files declare as returning {@code H_2} has to be declared as returning {@code kotlin.Unit}.
 */
public class H_2 {
    /** Unit.INSTANCE */
    public static final kotlin.Unit a = kotlin.Unit.INSTANCE;

    H_2() {
    }
}
