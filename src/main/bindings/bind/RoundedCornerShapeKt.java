package bind;

import androidx.compose.foundation.shape.RoundedCornerShape;

/** Static members of androidx.compose.foundation.shape.RoundedCornerShapeKt under their obfuscated names. */
public class RoundedCornerShapeKt {
    /** RoundedCornerShape-0680j_4(size in dp). */
    public static RoundedCornerShape c(float size) {
        return z.RoundedCornerShapeKt.c(size);
    }
}
