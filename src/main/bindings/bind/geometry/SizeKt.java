package bind.geometry;

/** Static members of androidx.compose.ui.geometry.SizeKt under their obfuscated names (bind.SizeKt is foundation.layout's). */
public class SizeKt {
    /** Size(width, height). */
    public static long a(float width, float height) {
        return androidx.compose.ui.geometry.SizeKt.Size(width, height);
    }
}
