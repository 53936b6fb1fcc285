package E2;

/**
 * Half-renamed spelling of {@code kotlin.Unit}: {@code Unit.INSTANCE} and {@code Unit.a} are {@code kotlin.Unit.INSTANCE}.
 * kotlin.Unit is final, so a type written {@code Unit} in a file importing this class has to name {@code kotlin.Unit}.
 */
public class Unit extends H_2 {
    public static final kotlin.Unit INSTANCE = kotlin.Unit.INSTANCE;

    Unit() {
    }
}
