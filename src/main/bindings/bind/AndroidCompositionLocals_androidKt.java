/*
 * Hands out Compose's Android composition locals: the Context one under the letter name g and the
 * Configuration one under its real name, each returning whatever the library getter returns.
 */
package bind;

import android.content.Context;
import android.content.res.Configuration;
import androidx.compose.runtime.ProvidableCompositionLocal;

/** Static members of androidx.compose.ui.platform.AndroidCompositionLocals_androidKt under their obfuscated names. */
public class AndroidCompositionLocals_androidKt {
    /** getLocalContext(). */
    public static ProvidableCompositionLocal<Context> g() {
        return androidx.compose.ui.platform.AndroidCompositionLocals_androidKt.getLocalContext();
    }

    public static ProvidableCompositionLocal<Configuration> getLocalConfiguration() {
        return androidx.compose.ui.platform.AndroidCompositionLocals_androidKt.getLocalConfiguration();
    }
}
