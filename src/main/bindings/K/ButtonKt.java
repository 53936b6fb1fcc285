package K;

/** Half-renamed spelling of {@link k_2} (material3 {@code ButtonKt}). */
public class ButtonKt extends k_2 {
    protected ButtonKt() {
    }
}
