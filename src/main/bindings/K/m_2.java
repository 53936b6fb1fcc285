/*
 * Gives Java access to material3's CardDefaults singleton and its cardColors function, whose
 * compiled name has a hyphen and so goes through a virtual method handle.
 */
package K;

import androidx.compose.material3.CardColors;
import androidx.compose.material3.CardDefaults;
import androidx.compose.runtime.Composer;
import bind.Handles;
import java.lang.invoke.MethodHandle;

/** material3 {@code CardDefaults} singleton: {@code a} is INSTANCE, {@code b} is {@code $stable}, {@code b(...)} is {@code cardColors-ro_MJ88}. */
public final class m_2 {
    /**
     * A virtual handle takes the receiver as its first argument, which is why b passes
     * CardDefaults.INSTANCE ahead of the four Color longs.
     */
    private static final MethodHandle CARD_COLORS = Handles.findVirtual(CardDefaults.class, "cardColors-ro_MJ88", CardColors.class,
            long.class, long.class, long.class, long.class, Composer.class, int.class, int.class);

    public static final m_2 a = new m_2();
    public static final int b = CardDefaults.$stable;

    private m_2() {
    }

    public CardColors b(long containerColor, long contentColor, long disabledContainerColor, long disabledContentColor,
            Composer composer, int changed, int defaults) {
        try {
            // The cast fixes the return type that invokeExact sees; without it the call site would
            // not match the handle's type.
            return (CardColors) CARD_COLORS.invokeExact(CardDefaults.INSTANCE, containerColor, contentColor, disabledContainerColor,
                    disabledContentColor, composer, changed, defaults);
        } catch (Throwable t) {
            throw Handles.rethrow(t);
        }
    }
}
