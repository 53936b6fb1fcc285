package H;

/**
 * Stands in for {@code androidx.compose.material.icons.Icons.Filled} (field {@code a} = INSTANCE). The icon getters in
 * package {@code I} take it and read the real icons from {@code Icons.Filled.INSTANCE}.
 */
public class a_2 {
    public static final a_2 a = new a_2();

    protected a_2() {
    }

    /** The real receiver of the icon getters. */
    public androidx.compose.material.icons.Icons.Filled getFilled() {
        return androidx.compose.material.icons.Icons.Filled.INSTANCE;
    }
}
