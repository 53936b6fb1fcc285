package K;

/** Half-renamed spelling of {@link p0_2} (material3 {@code ProgressIndicatorKt}). */
public class ProgressIndicatorKt extends p0_2 {
    protected ProgressIndicatorKt() {
    }
}
