package K;

/** Half-renamed spelling of {@link K0_2} (material3 {@code SurfaceKt}). */
public class SurfaceKt extends K0_2 {
    protected SurfaceKt() {
    }
}
