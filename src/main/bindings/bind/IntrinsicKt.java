package bind;

import androidx.compose.foundation.layout.IntrinsicSize;
import androidx.compose.ui.Modifier;

/** Static members of androidx.compose.foundation.layout.IntrinsicKt under their obfuscated names. */
public class IntrinsicKt {
    /** height(Modifier, IntrinsicSize). */
    public static Modifier a(Modifier modifier, IntrinsicSize intrinsicSize) {
        return androidx.compose.foundation.layout.IntrinsicKt.height(modifier, intrinsicSize);
    }
}
