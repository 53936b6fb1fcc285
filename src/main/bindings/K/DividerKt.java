package K;

/** Half-renamed spelling of {@link E_2} (material3 {@code DividerKt}). */
public class DividerKt extends E_2 {
    protected DividerKt() {
    }
}
