/*
 * Implements DayEntry so that execute throws the GeoFence it receives and never returns;
 * continuation is not used.
 */
package app.util2;

import app.store.DayEntry;
import app.store.GeoFence;
import kotlin.coroutines.Continuation;

public final class SneakyThrower implements DayEntry {
    @Override
    public Object execute(GeoFence geoFence, Continuation continuation) {
        try {
            throw geoFence;
        } catch (Throwable undeclared) {
            // Writing throw before rethrow tells the compiler the method ends here, even though
            // rethrow itself throws first.
            throw rethrow(undeclared);
        }
    }

    // Throws any throwable unchecked, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
