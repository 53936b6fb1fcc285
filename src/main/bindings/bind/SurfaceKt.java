package bind;

/** Import-swap stand-in for {@code androidx.compose.material3.SurfaceKt}: {@code a} = {@code Surface-T9BRK9s}. */
public class SurfaceKt extends K.K0_2 {
    protected SurfaceKt() {
    }
}
